/*
 * Builds one list of "title\nmessage" lines from two database nodes. It takes every child of
 * notification, but from personal_notification only the children keyed "notification+<uid>" or
 * "advertisement+<uid>" for the signed-in user. Entries are appended as onChildAdded fires, so
 * broadcast and personal lines appear in arrival order rather than grouped. Edits and deletions in
 * the database are not reflected until the screen is reopened. Both listeners are removed in
 * onDestroy.
 */
package com.easy.pedia;

import android.widget.ArrayAdapter;
import android.widget.ListView;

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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The title and message of the broadcast entries under notification and of this user's entries
 * under personal_notification.
 */
public class NotificationsActivity extends AppCompatActivity {

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	/**
	 * Backs the adapter directly; _addEntry appends to it and then notifies.
	 */
	private ArrayList<String> ls = new ArrayList<>();

	private ListView listview1;

	private DatabaseReference notification = _firebase.getReference("notification");
	private ChildEventListener _notification_child_listener;
	private DatabaseReference personal_notification = _firebase.getReference("personal_notification");
	private ChildEventListener _personal_notification_child_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.notifications);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		listview1 = (ListView) findViewById(R.id.listview1);

		_notification_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Broadcast entries are taken unfiltered.
				_addEntry(_childValue);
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
		notification.addChildEventListener(_notification_child_listener);

		_personal_notification_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Requires a signed-in user; the uid is looked up afresh for each child.
				final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
				// The keys must match exactly: for uid "u1", "notification+u1" and
				// "advertisement+u1" pass and "notification+u2" does not. So at most two personal
				// entries are shown.
				if (_childKey.equals("notification+" + uid) || _childKey.equals("advertisement+" + uid)) {
					_addEntry(_childValue);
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
		personal_notification.addChildEventListener(_personal_notification_child_listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		notification.removeEventListener(_notification_child_listener);
		personal_notification.removeEventListener(_personal_notification_child_listener);
	}

	private void initializeLogic() {
		listview1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ls));
	}

	/**
	 * A missing title or message becomes an empty string. For example, {title: "Exam", message:
	 * "Tomorrow"} gives "Exam\nTomorrow", and a message alone gives "\nTomorrow". The row layout
	 * renders the newline as a second line.
	 */
	public void _addEntry(final HashMap<String, Object> _entry) {
		String title = _entry.containsKey("title") ? _entry.get("title").toString() : "";
		String message = _entry.containsKey("message") ? _entry.get("message").toString() : "";
		ls.add(title.concat("\n").concat(message));
		((ArrayAdapter) listview1.getAdapter()).notifyDataSetChanged();
	}
}
