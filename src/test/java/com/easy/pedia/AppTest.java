/*
 * Base for Robolectric tests of the screens. Before each test it resets the database and signs in
 * a fixed user. Static helpers write nodes, read them back through a temporary child listener,
 * start activities, click views, and read text, colours, started intents and toasts. Each database
 * write, read, click and start idles the main looper afterward, so queued callbacks have run
 * before the test inspects any state.
 */
package com.easy.pedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		// The sign-in result is not awaited; uid() relies on the current user being set afterward.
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
		// Arguments alternate key and value: put("quizusers/u1", "name", "Ann", "level", "2")
		// merges name=Ann and level=2 into that node. An odd count throws
		// ArrayIndexOutOfBoundsException at the last key.
		for (int n = 0; n < keyValues.length; n += 2) {
			m.put(keyValues[n], keyValues[n + 1]);
		}
		FirebaseDatabase.getInstance().getReference(path).updateChildren(m);
		idle();
	}

	/** The children of the node at parent/child, or null when it is missing. */
	static HashMap<String, Object> read(String parent, String child) {
		// HashMap.get gives null when parent has no such child.
		return children(parent).get(child);
	}

	/** Each child of the node at parent, with its own children. */
	static HashMap<String, HashMap<String, Object>> children(String parent) {
		final HashMap<String, HashMap<String, Object>> found = new HashMap<>();
		DatabaseReference ref = FirebaseDatabase.getInstance().getReference(parent);
		// Collects each existing child as onChildAdded fires. The listener is removed after one
		// idle, so the result is a snapshot rather than a live view.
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
		// Idling delivers the queued onChildAdded calls before the listener is removed.
		idle();
		ref.removeEventListener(listener);
		return found;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int color(View view) {
		// The view's background must be a GradientDrawable, or the cast throws ClassCastException.
		return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	/** The first view of the given type below root. */
	static <T extends View> T find(View root, Class<T> type) {
		// Search is depth-first with root checked first, so the shallowest-leftmost match wins;
		// the result is null if no view of that type exists.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) root).getChildCount(); n++) {
				T found = find(((ViewGroup) root).getChildAt(n), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() runs the activity through create, start and resume and makes it visible before
		// the looper is idled.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static Intent next(Activity activity) {
		// Returns the oldest intent this activity started and removes it from the queue, so each
		// call yields the next one.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String toast() {
		// Text of the most recent toast shown since Robolectric's last reset.
		return ShadowToast.getTextOfLatestToast();
	}
}
