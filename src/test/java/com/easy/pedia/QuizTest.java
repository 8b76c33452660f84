/*
 * Robolectric tests cover the quiz screen and its list, results, edit and feedback paths, run
 * against question records seeded under quizqq. question() writes one record whose five choices
 * are the text plus " A" to " E", and quiz() builds the extras QuizReviewActivity reads. Play mode
 * colours each answer and waits for the next button, while exam mode moves on at each tap under a
 * timer whose end timeUp() moves by reflection. Submitting writes scores under quizlead and
 * quizusers and passes counts to ResultsActivity as string extras. Leaving mid-quiz can store or
 * drop a record under resume.
 */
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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;

public class QuizTest extends AppTest {

	/**
	 * Writes a question for quiz key under quizqq/child; any extra key/value pairs in more go to
	 * the same path in a second call, adding fields such as categories or an explanation.
	 */
	static void question(String child, String key, String text, String answer, String... more) {
		put("quizqq/" + child, "key", key, "question", text, "a", text + " A", "b", text + " B", "c", text + " C", "d", text + " D", "e", text + " E", "answer", answer);
		if (more.length > 0) {
			put("quizqq/" + child, more);
		}
	}

	/**
	 * Builds the launch Intent for quiz key in the given mode; chapter "?" marks a whole-quiz run
	 * rather than a chapter, and child is "child_" plus the key.
	 */
	static Intent quiz(String key, String mode) {
		return new Intent().putExtra("key", key).putExtra("title", "Quiz " + key).putExtra("chapter", "?").putExtra("child", "child_" + key).putExtra("source", "nelson").putExtra("mode", mode).putExtra("name", "Nelson");
	}

	/** Three questions of quiz1 (answers a, b, c) and one of another quiz. */
	static QuizReviewActivity practice() {
		question("q1", "quiz1", "First?", "a");
		question("q2", "quiz1", "Second?", "b");
		question("q3", "quiz1", "Third?", "c");
		// q4 belongs to quiz2, so a count of 3 on screen shows the questions are filtered by quiz
		// key.
		question("q4", "quiz2", "Other?", "a");
		return start(QuizReviewActivity.class, quiz("quiz1", "play"));
	}

	/**
	 * button18 starts with all 3 questions. The first answer is right, shows 0xFF00CC6A and
	 * reveals the next button. The second taps C where B is right, marking C 0xFFF44336 and B
	 * 0xFF00CC6A; the third taps C, which is right. Two of three are correct, so after the last
	 * next the results get correct "2" and played "3".
	 */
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

	/**
	 * button20 starts with the count typed in edittext2: empty and 0 are refused with toasts, 9 is
	 * capped at the 3 available questions, and 2 gives 2.
	 */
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

	/**
	 * button23 starts from the question number in edittext3. 9 exceeds the 3 questions and is
	 * refused, while 2 starts at Second? and leaves 2 questions, the second and third. Submitting
	 * with no choice selected gives a toast.
	 */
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

	/**
	 * With key "0" and a chapter name, questions are gathered across quizzes when either category1
	 * or category2 equals the chapter. q1, q2 and q4 match Cardio and q3 is Chest, which gives 3;
	 * q4 has no category1 field and still counts through category2.
	 */
	@Test
	public void chapterTakesQuestionsByEitherCategory() {
		question("q1", "quiz1", "Heart?", "a", "category1", "Cardio", "category2", "");
		question("q2", "quiz2", "Valve?", "a", "category1", "", "category2", "Cardio");
		question("q3", "quiz2", "Lung?", "a", "category1", "Chest", "category2", "");
		question("q4", "quiz3", "Pulse?", "a", "category2", "Cardio");
		QuizReviewActivity activity = start(QuizReviewActivity.class, new Intent().putExtra("key", "0").putExtra("chapter", "Cardio").putExtra("title", "Cardio").putExtra("child", "ch1").putExtra("source", "nelson").putExtra("mode", "play"));
		assertEquals("This Quiz Contains 3 Questions", text(activity, R.id.allquestion));
		assertEquals("Cardio", text(activity, R.id.textview31title));
	}

	/**
	 * Answer B shows as "First? B" after a wrong tap on A, and an empty exp shows the fallback
	 * text. exp_img points at a 4 by 4 PNG written to the temp directory, which loads
	 * asynchronously and is therefore polled. The comment dialog writes a feedback record whose
	 * key is the question's child name q1, not the quiz key.
	 */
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
		// Polls up to 100 times with 20 ms pauses, about 2 seconds in all, calling idle() each
		// time until the image has a drawable.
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

	@Test
	public void examMovesOnWithoutColoursAndSubmitsAfterTheLast() throws Exception {
		// Children are zero-padded as q01 to q11, so their string order matches n.
		for (int n = 1; n <= 11; n++) {
			question("q" + (n < 10 ? "0" : "") + n, "quiz1", "Question " + n + "?", "a");
		}
		QuizReviewActivity activity = start(QuizReviewActivity.class, quiz("quiz1", "exam"));
		assertEquals(View.GONE, activity.findViewById(R.id.Choose_number_of_questions).getVisibility());
		click(activity, R.id.start_exam);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.cardview1timer).getVisibility());
		// The timer text is filled asynchronously, so it is polled for up to about 2 seconds; it
		// must then read between 05:20 and 05:39.
		for (int n = 0; n < 100 && text(activity, R.id.textview41).isEmpty(); n++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(text(activity, R.id.textview41).matches("05:[23]\\d"));
		// Each tap moves straight to the next question, with no results until the last. Odd n taps
		// A, the right answer, and even n taps B, so 6 of 11 are correct. Choice A keeps
		// 0xFFF3E5F5 throughout, so exam mode never colours a choice.
		for (int n = 1; n <= 11; n++) {
			assertEquals("Question " + n + "?", text(activity, R.id.q));
			assertNull(next(activity));
			click(activity, n % 2 == 0 ? R.id.button_a2 : R.id.button_a1);
			assertEquals(0xFFF3E5F5, color(activity.findViewById(R.id.button_a1)));
		}
		Intent results = next(activity);
		assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("6", results.getStringExtra("correct"));
		assertEquals("11", results.getStringExtra("played"));
	}

	/**
	 * An exam that is started and then destroyed must not submit when its time runs out. A live
	 * exam whose time runs out submits exactly once with what was answered.
	 */
	@Test
	public void examSubmitsOnceWhenTimeRunsOutAndStopsOnceClosed() throws Exception {
		question("q1", "quiz1", "First?", "a");
		question("q2", "quiz1", "Second?", "b");
		question("q3", "quiz1", "Third?", "c");
		ActivityController<QuizReviewActivity> closed = Robolectric.buildActivity(QuizReviewActivity.class, quiz("quiz1", "exam")).setup();
		idle();
		click(closed.get(), R.id.start_exam);
		closed.destroy();
		// The end time of the destroyed screen is moved back, and that screen must still launch
		// nothing.
		timeUp(closed.get());
		QuizReviewActivity activity = start(QuizReviewActivity.class, quiz("quiz1", "exam"));
		click(activity, R.id.start_exam);
		click(activity, R.id.button_a1);
		// Only one question was answered before time ran out, so played is "1".
		timeUp(activity);
		Intent results = null;
		for (int n = 0; n < 100 && results == null; n++) {
			Thread.sleep(20);
			idle();
			results = next(activity);
		}
		assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("1", results.getStringExtra("played"));
		assertTrue(activity.isFinishing());
		// Another 300 ms of waiting and idling must bring no second results intent from either
		// screen.
		Thread.sleep(300);
		idle();
		assertNull(next(activity));
		assertNull(next(closed.get()));
		// The destroyed screen no longer reacts to a newly added question and still reports 3.
		question("q4", "quiz1", "Fourth?", "d");
		assertEquals("This Quiz Contains 3 Questions", text(closed.get(), R.id.allquestion));
	}

	/** Moves the exam's end an hour back, as if its time had run out. */
	static void timeUp(QuizReviewActivity activity) throws Exception {
		// Works on the Calendar object itself, so the running screen sees the change without any
		// setter; renaming the field in QuizReviewActivity makes this throw NoSuchFieldException.
		Field end = QuizReviewActivity.class.getDeclaredField("examEndTime");
		end.setAccessible(true);
		((Calendar) end.get(activity)).add(Calendar.HOUR, -1);
	}

	/**
	 * A resume record for this user and quiz1 shows the resume panel and hides the question-count
	 * panel. Its question "1" is a zero-based index, so resuming with button21 opens Second?, and
	 * the record is deleted.
	 */
	@Test
	public void resumeAndStartOver() {
		question("q1", "quiz1", "First?", "a");
		question("q2", "quiz1", "Second?", "b");
		put("resume/r1", "uid", uid(), "key", "quiz1", "category", "?", "resume_key", "r1", "question", "1", "points", "1", "played", "1", "correct_ans", "1", "tq", "2");
		QuizReviewActivity activity = start(QuizReviewActivity.class, quiz("quiz1", "play"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.resume_linear).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.Choose_number_of_questions).getVisibility());
		click(activity, R.id.button21);
		assertEquals("Second?", text(activity, R.id.q));
		assertNull(read("resume", "r1"));

		// Start over with button22 deletes only this user's record r2, keeps r3 of someone else,
		// and brings back the count panel.
		put("resume/r2", "uid", uid(), "key", "quiz1", "category", "?", "resume_key", "r2", "question", "1", "points", "1", "played", "1", "correct_ans", "1", "tq", "2");
		put("resume/r3", "uid", "someone else", "key", "quiz1", "category", "?", "resume_key", "r3", "question", "1", "points", "1", "played", "1", "correct_ans", "1", "tq", "2");
		activity = start(QuizReviewActivity.class, quiz("quiz1", "play"));
		click(activity, R.id.button22);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Choose_number_of_questions).getVisibility());
		click(activity, R.id.button18);
		assertEquals("First?", text(activity, R.id.q));
		assertNull(read("resume", "r2"));
		assertNotNull(read("resume", "r3"));
	}

	/**
	 * With no answer given yet, back returns straight to the list for the same source.
	 */
	@Test
	public void backBeforeAnAnswerReturnsToTheList() {
		QuizReviewActivity activity = practice();
		activity.onBackPressed();
		Intent list = next(activity);
		assertEquals(McqsMainActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("nelson", list.getStringExtra("source"));
	}

	/**
	 * After one answer, back offers save or exit. Save stores a resume record with this uid, the
	 * quiz key, played 1 and tq 3, then returns to the list; exit opens results.
	 */
	@Test
	public void backAfterAnAnswerSavesOrExits() {
		QuizReviewActivity activity = practice();
		click(activity, R.id.button18);
		click(activity, R.id.button_a1);
		activity.onBackPressed();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.save);
		assertEquals(McqsMainActivity.class.getName(), next(activity).getComponent().getClassName());
		HashMap<String, Object> saved = children("resume").values().iterator().next();
		assertEquals(uid(), saved.get("uid"));
		assertEquals("quiz1", saved.get("key"));
		assertEquals("1", saved.get("played"));
		assertEquals("3", saved.get("tq"));

		activity.onBackPressed();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exit);
		assertEquals(ResultsActivity.class.getName(), next(activity).getComponent().getClassName());

		// Exiting does not delete a resume record that belongs to another user.
		put("resume/theirs", "uid", "someone else", "key", "quiz2", "category", "?", "resume_key", "theirs", "question", "1", "points", "0", "played", "1", "correct_ans", "0", "tq", "2");
		activity = start(QuizReviewActivity.class, quiz("quiz1", "play"));
		click(activity, R.id.button18);
		click(activity, R.id.button_a1);
		activity.onBackPressed();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exit);
		assertNotNull(read("resume", "theirs"));
	}

	/**
	 * Answers A, B, A on questions whose answers are a, b and c give 2 correct of 3.
	 */
	@Test
	public void submitUpdatesLeaderboardPerformanceAndResults() {
		put("quizusers/" + uid(), "name", "Sara", "img", "pic", "total_play", "7", "total_correct", "3", "quiz1", "50", "quiz1_trial", "1");
		put("quizlead/" + uid(), "quiz1", "1");
		QuizReviewActivity activity = practice();
		click(activity, R.id.button18);
		for (int id : new int[] {R.id.button_a1, R.id.button_a2, R.id.button_a1}) {
			click(activity, id);
			click(activity, R.id.nextbutton_bottom);
		}
		// The best score rises from 1 to 2 and the user's name is copied. total_play becomes
		// 7+3=10, total_correct 3+2=5 and over_all 5*100/10=50. quiz1_trial goes from 1 to 2, and
		// quiz1 becomes 58, the mean of the earlier 50 and this run's 66.
		HashMap<String, Object> lead = read("quizlead", uid());
		assertEquals("2", lead.get("quiz1"));
		assertEquals("Sara", lead.get("name"));
		HashMap<String, Object> user = read("quizusers", uid());
		assertEquals("10", user.get("total_play"));
		assertEquals("5", user.get("total_correct"));
		assertEquals("50", user.get("over_all"));
		assertEquals("58", user.get("quiz1"));
		assertEquals("2", user.get("quiz1_trial"));

		// Results show 2 points and 66 %, since 2/3 is truncated to 66.
		ResultsActivity results = start(ResultsActivity.class, next(activity));
		assertEquals("Quiz quiz1", text(results, R.id.title));
		assertEquals("2 points", text(results, R.id.points));
		assertEquals("66 %", text(results, R.id.percentage));
		assertEquals("2 / 3", text(results, R.id.correct));
	}

	/**
	 * Choice E is wrong on all three questions, which scores 0, so the stored best of 3 is kept.
	 */
	@Test
	public void lowerScoreKeepsTheBestPoints() {
		put("quizlead/" + uid(), "quiz1", "3");
		QuizReviewActivity activity = practice();
		click(activity, R.id.button18);
		for (int n = 0; n < 3; n++) {
			click(activity, R.id.button_a5);
			click(activity, R.id.nextbutton_bottom);
		}
		assertEquals("3", read("quizlead", uid()).get("quiz1"));
	}

	/**
	 * The edit icon is hidden for the default account and shown after signing in as the editor
	 * account. The edit screen is filled from the record. Save writes the changed question and
	 * answer back to q1, keeps its quiz key and finishes.
	 */
	@Test
	public void editorsEditAQuestion() {
		QuizReviewActivity activity = practice();
		assertEquals(View.GONE, activity.findViewById(R.id.Edit_icon).getVisibility());
		FirebaseAuth.getInstance().signInWithEmailAndPassword("first.editor@quiz.example", "secret");
		activity = start(QuizReviewActivity.class, quiz("quiz1", "play"));
		click(activity, R.id.button18);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Edit_icon).getVisibility());
		click(activity, R.id.Edit_icon);
		EditActivity edit = start(EditActivity.class, next(activity));
		assertEquals("First?", text(edit, R.id.question));
		assertEquals("First? C", text(edit, R.id.c));
		assertEquals("a", text(edit, R.id.answer));
		((EditText) edit.findViewById(R.id.question)).setText("First, edited?");
		((EditText) edit.findViewById(R.id.answer)).setText("b");
		click(edit, R.id.save);
		assertTrue(edit.isFinishing());
		HashMap<String, Object> saved = read("quizqq", "q1");
		assertEquals("First, edited?", saved.get("question"));
		assertEquals("b", saved.get("answer"));
		assertEquals("quiz1", saved.get("key"));
	}

	/**
	 * textview30 opens the form. An empty send is refused with a toast and writes nothing; a
	 * filled send writes feed, the question text and the quiz key, then hides the form.
	 */
	@Test
	public void feedbackFormRefusesEmptyAndSends() {
		QuizReviewActivity activity = practice();
		click(activity, R.id.button18);
		click(activity, R.id.textview30);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear47feedback).getVisibility());
		click(activity, R.id.button3);
		assertEquals("please write your feed back", toast());
		assertTrue(children("feedback").isEmpty());
		((EditText) activity.findViewById(R.id.edittext1)).setText("Typo in B");
		click(activity, R.id.button3);
		HashMap<String, Object> feedback = children("feedback").values().iterator().next();
		assertEquals("Typo in B", feedback.get("feed"));
		assertEquals("First?", feedback.get("question"));
		assertEquals("quiz1", feedback.get("key"));
		assertEquals(View.GONE, activity.findViewById(R.id.linear47feedback).getVisibility());
	}

	/**
	 * The list keeps only entries whose source is nelson, quizzes before chapters. On a quiz, the
	 * positive button starts play mode with its key, chapter "?" and child set to the record name
	 * a1. On a chapter, the negative button starts exam mode with key "0", the chapter name and
	 * child c1.
	 */
	@Test
	public void listShowsTheSourcesQuizzesAndChaptersAndStartsTheChosenMode() {
		put("allquiz/a1", "key", "quiz1", "title", "Nelson quiz", "source", "nelson");
		put("allquiz/a2", "key", "quiz2", "title", "SMSB quiz", "source", "smsb");
		put("chapters/c1", "name", "Cardio", "source", "nelson");
		put("chapters/c2", "name", "Arab chapter", "source", "arab");
		McqsMainActivity activity = start(McqsMainActivity.class, new Intent().putExtra("source", "nelson").putExtra("mode", "play"));
		android.widget.ListView list = activity.findViewById(R.id.listview1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Nelson quiz", list.getAdapter().getItem(0));
		assertEquals("Cardio", list.getAdapter().getItem(1));

		list.performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent quiz = next(activity);
		assertEquals(QuizReviewActivity.class.getName(), quiz.getComponent().getClassName());
		assertEquals("quiz1", quiz.getStringExtra("key"));
		assertEquals("?", quiz.getStringExtra("chapter"));
		assertEquals("a1", quiz.getStringExtra("child"));
		assertEquals("play", quiz.getStringExtra("mode"));

		list.performItemClick(null, 1, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		quiz = next(activity);
		assertEquals("0", quiz.getStringExtra("key"));
		assertEquals("Cardio", quiz.getStringExtra("chapter"));
		assertEquals("c1", quiz.getStringExtra("child"));
		assertEquals("exam", quiz.getStringExtra("mode"));
		assertEquals("nelson", quiz.getStringExtra("source"));
	}
}
