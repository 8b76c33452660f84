/*
 * Edits the signed-in user's record at quizusers/<uid>. When the screen opens, the child listener
 * copies any stored name, residency, level and img into the fields. Save requires all four to be
 * non-blank, trims them, merges them into the record, toasts and finishes. Because the listener
 * receives every quizusers child, it fills fields only from the one keyed by the current uid. If
 * that record arrives after the user has started typing, it overwrites the typed text. Other keys
 * in the record, such as the totals, are kept by the merge.
 */
package com.easy.pedia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * Completes the profile that MainPageActivity asks for: name, residency, level and an image link,
 * saved into quizusers/<uid>.
 */
public class SetprofileimageActivity extends AppCompatActivity {

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	/**
	 * Scratch map, rebuilt on each successful save.
	 */
	private HashMap<String, Object> m = new HashMap<>();

	private EditText name;
	private EditText residency;
	private EditText level;
	private EditText img;
	private Button save;

	private DatabaseReference quizusers = _firebase.getReference("quizusers");
	private ChildEventListener _quizusers_child_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.setprofileimage);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		name = (EditText) findViewById(R.id.name);
		residency = (EditText) findViewById(R.id.residency);
		level = (EditText) findViewById(R.id.level);
		img = (EditText) findViewById(R.id.img);
		save = (Button) findViewById(R.id.save);

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Blankness is checked after trimming, so "  " counts as empty, and any one blank
				// field blocks the save with a single toast.
				if (name.getText().toString().trim().equals("") || residency.getText().toString().trim().equals("") || level.getText().toString().trim().equals("") || img.getText().toString().trim().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "please fill all the fields");
				}
				else {
					m = new HashMap<>();
					// The trimmed values are saved, so " Ann " is stored as "Ann".
					m.put("name", name.getText().toString().trim());
					m.put("residency", residency.getText().toString().trim());
					m.put("level", level.getText().toString().trim());
					m.put("img", img.getText().toString().trim());
					// The write is not awaited: the toast and finish() follow at once, whatever
					// the write's outcome.
					quizusers.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
					m.clear();
					SketchwareUtil.showMessage(getApplicationContext(), "your information is saved");
					finish();
				}
			}
		});

		_quizusers_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Only the current user's record fills the form; a user with no record sees empty
				// fields.
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					if (_childValue.containsKey("name")) {
						name.setText(_childValue.get("name").toString());
					}
					if (_childValue.containsKey("residency")) {
						residency.setText(_childValue.get("residency").toString());
					}
					if (_childValue.containsKey("level")) {
						level.setText(_childValue.get("level").toString());
					}
					if (_childValue.containsKey("img")) {
						// The image is edited as a link string, not as a picture.
						img.setText(_childValue.get("img").toString());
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
		// Detaches so late callbacks cannot write into destroyed views.
		quizusers.removeEventListener(_quizusers_child_listener);
	}

	private void initializeLogic() {
	}
}
