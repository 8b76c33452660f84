/*
 * Drives the app's activities through helpers inherited from AppTest, with sign-in and data served
 * by the in-memory auth and database stubs. Each test builds its activity directly and acts on its
 * views. It lets queued main-thread work run, then checks what was started, whether the activity
 * is finishing, a toast or the stored records.
 */
package com.easy.pedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.HashMap;

public class StartTest extends AppTest {

	@Test
	public void signInOpensMainPage() {
		// The auth stub is one static instance, so without this a user signed in by an earlier
		// test would still be present.
		FirebaseAuth.getInstance().signOut();
		MainActivity activity = start(MainActivity.class, new Intent());
		((EditText) activity.findViewById(R.id.email)).setText(EMAIL);
		((EditText) activity.findViewById(R.id.password)).setText("secret");
		((Button) activity.findViewById(R.id.login)).performClick();
		idle();
		assertEquals(MainPageActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
	}

	@Test
	public void emptySignInStaysWithToast() {
		FirebaseAuth.getInstance().signOut();
		MainActivity activity = start(MainActivity.class, new Intent());
		((EditText) activity.findViewById(R.id.email)).setText(EMAIL);
		((Button) activity.findViewById(R.id.login)).performClick();
		idle();
		assertNull(next(activity));
		assertFalse(activity.isFinishing());
		assertNotNull(toast());
		// Still null, because signOut cleared it and the stub sets a user only on success.
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
	}

	@Test
	public void mainPageWritesVisitRecord() {
		start(MainPageActivity.class, new Intent());
		HashMap<String, Object> user = read("quizusers", uid());
		assertEquals("1.6", user.get("ver"));
		// Only the shape of the date and time is checked, since their values depend on the clock.
		assertTrue(user.get("date").toString().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(user.get("time").toString().matches("\\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void testActivityUpArrowActsAsBack() {
		TestActivity activity = start(TestActivity.class, new Intent());
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		assertNotNull(activity.getSupportActionBar());
		// The up arrow is the toolbar's ImageButton child, so every such child is clicked instead
		// of being looked up by id.
		for (int n = 0; n < toolbar.getChildCount(); n++) {
			if (toolbar.getChildAt(n) instanceof ImageButton) {
				toolbar.getChildAt(n).performClick();
			}
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quizReviewCountsTheQuestionsOfItsKey() {
		// Two questions belong to quiz1 and one to quiz2, so a count of 2 shows that the review
		// counts only its own key.
		QuizTest.question("q1", "quiz1", "First?", "a");
		QuizTest.question("q2", "quiz1", "Second?", "b");
		QuizTest.question("q3", "quiz2", "Other?", "c");
		QuizReviewActivity activity = start(QuizReviewActivity.class, QuizTest.quiz("quiz1", "play"));
		assertEquals("This Quiz Contains 2 Questions", ((TextView) activity.findViewById(R.id.allquestion)).getText().toString());
	}
}
