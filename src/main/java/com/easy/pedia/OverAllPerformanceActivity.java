/*
 * Shows three stored totals for the signed-in user: total_play, total_correct and over_all. It
 * scans every child of quizusers as onChildAdded fires and keeps only the one keyed by the user's
 * uid. Values are shown as stored, with nothing computed here, and any key absent from the record
 * leaves its view's layout text. Later edits fire onChildChanged, which is empty, so the numbers
 * stay as first loaded until the screen is reopened.
 */
package com.easy.pedia;

import android.widget.TextView;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

/**
 * The signed-in user's totals that QuizReviewActivity writes on every submit: questions played,
 * questions answered right and the overall percentage.
 */
public class OverAllPerformanceActivity extends AppCompatActivity {

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	private TextView total_play;
	private TextView total_correct;
	private TextView over_all;

	/**
	 * Listening on the whole node means every user's record is delivered just to find one.
	 */
	private DatabaseReference quizusers = _firebase.getReference("quizusers");
	private ChildEventListener _quizusers_child_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.over_all_performance);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		total_play = (TextView) findViewById(R.id.total_play);
		total_correct = (TextView) findViewById(R.id.total_correct);
		over_all = (TextView) findViewById(R.id.over_all);

		_quizusers_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Requires a signed-in user; every other user's record is ignored.
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					if (_childValue.containsKey("total_play")) {
						total_play.setText(_childValue.get("total_play").toString());
					}
					if (_childValue.containsKey("total_correct")) {
						total_correct.setText(_childValue.get("total_correct").toString());
					}
					if (_childValue.containsKey("over_all")) {
						// A stored 75 shows as "75 %".
						over_all.setText(_childValue.get("over_all").toString().concat(" %"));
					}
				}
			}

			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
			}

			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
			}

			@Override
			public void onChildRemoved(DataSnapshot _param1) {
			}

			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		quizusers.addChildEventListener(_quizusers_child_listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches so callbacks stop once the screen is gone.
		quizusers.removeEventListener(_quizusers_child_listener);
	}

	private void initializeLogic() {
	}
}
