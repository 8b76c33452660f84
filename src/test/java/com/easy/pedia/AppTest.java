package com.easy.pedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Shared setup: an empty database, a signed-in user, and helpers to write and read the tree. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final String EMAIL = "student@quiz.example";

	@Before
	public void signIn() {
		FirebaseDatabase.reset();
		FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, "secret");
	}

	static String uid() {
		return FirebaseAuth.getInstance().getCurrentUser().getUid();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes key/value pairs into the node at path, as the app's own updateChildren calls do. */
	static void put(String path, String... keyValues) {
		HashMap<String, Object> m = new HashMap<>();
		for (int n = 0; n < keyValues.length; n += 2) {
			m.put(keyValues[n], keyValues[n + 1]);
		}
		FirebaseDatabase.getInstance().getReference(path).updateChildren(m);
		idle();
	}

	/** The children of the node at parent/child, or null when it is missing. */
	static HashMap<String, Object> read(String parent, final String child) {
		final HashMap<String, HashMap<String, Object>> found = new HashMap<>();
		DatabaseReference ref = FirebaseDatabase.getInstance().getReference(parent);
		ChildEventListener listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot snapshot, String previous) {
				found.put(snapshot.getKey(), snapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
			}

			@Override
			public void onChildChanged(DataSnapshot snapshot, String previous) {
			}

			@Override
			public void onChildRemoved(DataSnapshot snapshot) {
			}

			@Override
			public void onChildMoved(DataSnapshot snapshot, String previous) {
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		};
		ref.addChildEventListener(listener);
		idle();
		ref.removeEventListener(listener);
		return child == null ? null : found.get(child);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
