/*
 * Fills the profile screen for the signed-in user. The email comes straight from FirebaseAuth; the
 * avatar, name, residency and level come from the quizusers child keyed by the user's uid. The
 * child listener receives every user record and ignores all but the matching one, and fields
 * absent from that record keep their layout text. Only the initial add is handled, so edits made
 * elsewhere appear only after the screen is reopened. The listener is removed in onDestroy.
 */
package com.easy.pedia;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
 * The signed-in user's name, email, residency, level and avatar.
 */
public class ProfileActivity extends AppCompatActivity {

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	private ImageView img;
	private TextView name;
	private TextView email;
	private TextView residency;
	private TextView level;

	/**
	 * Root of all user records; matched by uid in the listener.
	 */
	private DatabaseReference quizusers = _firebase.getReference("quizusers");
	private ChildEventListener _quizusers_child_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.profile);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		img = (ImageView) findViewById(R.id.img);
		name = (TextView) findViewById(R.id.name);
		email = (TextView) findViewById(R.id.email);
		residency = (TextView) findViewById(R.id.residency);
		level = (TextView) findViewById(R.id.level);

		_quizusers_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Requires a signed-in user; the uid is fetched for each delivered child.
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					if (_childValue.containsKey("img")) {
						// img holds a link string. Glide loads it asynchronously into the view,
						// and the application context ties the request to the app's lifetime
						// rather than this activity's.
						Glide.with(getApplicationContext()).load(Uri.parse(_childValue.get("img").toString())).into(img);
					}
					if (_childValue.containsKey("name")) {
						name.setText(_childValue.get("name").toString());
					}
					if (_childValue.containsKey("residency")) {
						residency.setText(_childValue.get("residency").toString());
					}
					if (_childValue.containsKey("level")) {
						level.setText(_childValue.get("level").toString());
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
		quizusers.removeEventListener(_quizusers_child_listener);
	}

	private void initializeLogic() {
		// The email is read from the auth account, not the database record, and is set before any
		// record arrives.
		email.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
	}
}
