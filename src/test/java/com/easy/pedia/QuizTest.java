package com.easy.pedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class QuizTest extends AppTest {

	static void question(String child, String key, String text, String answer, String... more) {
		put("quizqq/" + child, "key", key, "question", text, "a", text + " A", "b", text + " B", "c", text + " C", "d", text + " D", "e", text + " E", "answer", answer);
		if (more.length > 0) {
			put("quizqq/" + child, more);
		}
	}

	static Intent quiz(String key, String mode) {
		return new Intent().putExtra("key", key).putExtra("title", "Quiz " + key).putExtra("chapter", "?").putExtra("child", "child_" + key).putExtra("source", "nelson").putExtra("mode", mode).putExtra("name", "Nelson");
	}

	/** Three questions of quiz1 (answers a, b, c) and one of another quiz. */
	static QuizReviewActivity practice() {
		question("q1", "quiz1", "First?", "a");
		question("q2", "quiz1", "Second?", "b");
		question("q3", "quiz1", "Third?", "c");
		question("q4", "quiz2", "Other?", "a");
		return start(QuizReviewActivity.class, quiz("quiz1", "play"));
	}

	@Test
	public void practiceColoursAnswersAndSubmits() {
		QuizReviewActivity activity = practice();
		click(activity, R.id.button18);
		assertEquals("3", text(activity, R.id.totalquestion));
		assertEquals("First?", text(activity, R.id.q));
		click(activity, R.id.button_a1);
		assertEquals(0xFF00CC6A, color(activity.findViewById(R.id.button_a1)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.next_bottom).getVisibility());
		click(activity, R.id.nextbutton_bottom);
		assertEquals("Second?", text(activity, R.id.q));
		click(activity, R.id.button_a3);
		assertEquals(0xFFF44336, color(activity.findViewById(R.id.button_a3)));
		assertEquals(0xFF00CC6A, color(activity.findViewById(R.id.button_a2)));
		click(activity, R.id.nextbutton_bottom);
		click(activity, R.id.button_a3);
		click(activity, R.id.nextbutton_bottom);
		Intent results = next(activity);
		assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("2", results.getStringExtra("correct"));
		assertEquals("3", results.getStringExtra("played"));
	}

	@Test
	public void numberOfQuestionsRules() {
		QuizReviewActivity activity = practice();
		EditText first = activity.findViewById(R.id.edittext2);
		click(activity, R.id.button20);
		assertEquals("Enter Number of Questions", toast());
		first.setText("0");
		click(activity, R.id.button20);
		assertEquals("Enter Number more than 0", toast());
		first.setText("9");
		click(activity, R.id.button20);
		assertEquals("3", text(activity, R.id.totalquestion));
		first.setText("2");
		click(activity, R.id.button20);
		assertEquals("2", text(activity, R.id.totalquestion));
	}

	@Test
	public void startFromQuestionN() {
		QuizReviewActivity activity = practice();
		EditText from = activity.findViewById(R.id.edittext3);
		from.setText("9");
		click(activity, R.id.button23);
		assertEquals("choose less number ", toast());
		from.setText("2");
		click(activity, R.id.button23);
		assertEquals("Second?", text(activity, R.id.q));
		assertEquals("2", text(activity, R.id.totalquestion));
		click(activity, R.id.sumbit);
		assertEquals("select your answer", toast());
	}

	@Test
	public void chapterTakesQuestionsByEitherCategory() {
		question("q1", "quiz1", "Heart?", "a", "category1", "Cardio", "category2", "");
		question("q2", "quiz2", "Valve?", "a", "category1", "", "category2", "Cardio");
		question("q3", "quiz2", "Lung?", "a", "category1", "Chest", "category2", "");
		QuizReviewActivity activity = start(QuizReviewActivity.class, new Intent().putExtra("key", "0").putExtra("chapter", "Cardio").putExtra("title", "Cardio").putExtra("child", "ch1").putExtra("source", "nelson").putExtra("mode", "play"));
		assertEquals("This Quiz Contains 2 Questions", text(activity, R.id.allquestion));
		assertEquals("Cardio", text(activity, R.id.textview31title));
	}

	@Test
	public void explanationDialogShowsAnswerImageAndSendsComment() throws Exception {
		File picture = new File(System.getProperty("java.io.tmpdir"), "exp.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		question("q1", "quiz1", "First?", "b", "exp", "", "exp_img", Uri.fromFile(picture).toString());
		QuizReviewActivity activity = start(QuizReviewActivity.class, quiz("quiz1", "play"));
		click(activity, R.id.button18);
		click(activity, R.id.button_a1);
		click(activity, R.id.explanationbutton_bottom);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("First? B", text(dialog.getWindow().getDecorView(), R.id.correct));
		assertTrue(text(dialog.getWindow().getDecorView(), R.id.exp).startsWith("No explanation available"));
		ImageView image = dialog.findViewById(R.id.img);
		for (int n = 0; n < 100 && image.getDrawable() == null; n++) {
			Thread.sleep(20);
			idle();
		}
		assertNotNull(image.getDrawable());
		click(dialog.getWindow().getDecorView(), R.id.comment);
		AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
		find(comment.getWindow().getDecorView(), EditText.class).setText("Nice");
		comment.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		HashMap<String, Object> feedback = children("feedback").values().iterator().next();
		assertEquals("Nice", feedback.get("comment"));
		assertEquals("q1", feedback.get("key"));
		assertEquals(uid(), feedback.get("uid"));
	}
}
