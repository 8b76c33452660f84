/*
 * Runs one multiple-choice quiz session on top of the Firebase Realtime Database. Questions whose
 * key or chapter fields match the launch extras are collected into parallel lists as they arrive.
 * The user then picks how many to play or where to start, resumes a saved session, or, in exam
 * mode, starts a timed run. Buttons double as routines: the hidden button renders the question at
 * the current index, the option rows route to the grading button for the mode, and the next
 * buttons reset the options and render again until the answered count reaches the target.
 * Finishing computes a percentage, merges it into the user's lifetime and per-quiz stats, updates
 * the leaderboard when the score beats the stored best, and passes the figures to the results
 * screen.
 */
package com.easy.pedia;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.startapp.sdk.ads.banner.Banner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Session state lives in fields rather than in views, and many listeners read and write it. Click
 * handlers, database callbacks and the countdown's posted runnable all run on the main thread, so
 * the fields are never touched concurrently. Several buttons are clicked from code with
 * performClick so their handlers can be reused as shared steps; renaming or removing one breaks
 * every path that clicks it.
 */
public class QuizReviewActivity extends AppCompatActivity {

	/**
	 * Single timer shared by the exam countdown. It is cancelled when results are submitted, when
	 * progress is saved from the back dialog, and in onDestroy.
	 */
	private Timer _timer = new Timer();
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private double user_click = 0;
	/**
	 * Zero-based index into lm of the question to render next. Grading increments it before the
	 * next render, so while the answered question is still on screen it already points one past
	 * it.
	 */
	private double question = 0;
	private double correct = 0;
	private String stock_color = "";
	private double XP = 0;
	private String stock_select = "";
	private String key = "";
	/**
	 * points and correct_ans both rise by one for each correct answer. points goes to the
	 * leaderboard and the results screen; correct_ans feeds the percentage.
	 */
	private double points = 0;
	/**
	 * Number of questions answered in this session; when it equals tq, the next advance ends the
	 * quiz.
	 */
	private double played = 0;
	/**
	 * Letter a to e of the correct option for the question on screen, copied from the record's
	 * answer field while rendering.
	 */
	private String ans = "";
	/**
	 * Letter of the option the user tapped, or empty before any choice. It is compared with ans as
	 * a plain string, so a match means a correct answer.
	 */
	private String selected = "";
	private double tg = 0;
	/**
	 * How many questions this session asks. It is set by the chooser buttons, the exam start
	 * button or a restored resume record, and compared with played to end the run.
	 */
	private double tq = 0;
	private double correct_ans = 0;
	private String whitecolor = "";
	private String blackcolor = "";
	private String purblecolor = "";
	private String fontName = "";
	private String typeace = "";
	/**
	 * Scratch map reused for every database write. Each write replaces it with a fresh map before
	 * filling it and clears it right after the write call.
	 */
	private HashMap<String, Object> m = new HashMap<>();
	private String hide = "";
	private double totalquestions = 0;
	private String source = "";
	private double resume_question = 0;
	private double resume_points = 0;
	private double resume_correct_ans = 0;
	/**
	 * Child key of this session's saved-progress record under the resume node. It stays empty
	 * until the resume listener finds a record or the back dialog's save creates one.
	 */
	private String resume_key = "";
	private String backgroundColor = "";
	private String total_played = "";
	private double total_play = 0;
	private double total_correct = 0;
	private double overall = 0;
	private String explanations = "";
	private String Category = "";
	private String green = "";
	private String red = "";
	private String admin = "";
	private String mode = "";
	/**
	 * Running per-quiz percentage loaded from the user's record. Each finished session averages
	 * its own percentage into it before it is uploaded.
	 */
	private double quiz_performanc = 0;
	/**
	 * Number of finished sessions of this quiz. It is stored beside the per-quiz percentage, in a
	 * field whose name ends in _trial.
	 */
	private double trial = 0;
	private double percentage = 0;
	private double point = 0;
	private String user_admin = "";
	/**
	 * Value of the child extra. It names the per-quiz database fields in place of key whenever key
	 * is "0".
	 */
	private String child_key = "";
	private String category1 = "";
	private String category2 = "";
	private String img_exp = "";
	/**
	 * Best score already on the leaderboard for this quiz, read by the quizlead listener; a new
	 * score is written only if it is higher.
	 */
	private double previous_points = 0;
	private String reward_add = "";
	/**
	 * Counts advances to the next question. At 10, a full-screen StartApp ad is shown and the
	 * count restarts.
	 */
	private double reward_vid_add = 0;
	private String comments = "";
	private String user_name = "";
	private double interstitial_add = 0;
	
	/**
	 * Questions of this quiz in arrival order. ls holds each question's database child key at the
	 * same index, so the two lists must always grow together.
	 */
	private ArrayList<HashMap<String, Object>> lm = new ArrayList<>();
	private ArrayList<String> ls = new ArrayList<>();
	
	private Intent i = new Intent();
	private Intent intent = new Intent();
	
	private LinearLayout primary;
	private LinearLayout next_bottom;
	private LinearLayout admob;
	private LinearLayout startapp;
	private LinearLayout review;
	private ScrollView vscroll1;
	private LinearLayout linear39;
	private LinearLayout linear40;
	private LinearLayout linearnnext;
	private LinearLayout linear61submit;
	private LinearLayout nextbox;
	private LinearLayout explanation;
	private LinearLayout resume_linear;
	private LinearLayout linear61exammode;
	private LinearLayout Choose_number_of_questions;
	private LinearLayout linear67;
	private LinearLayout linear44sumbitall;
	private LinearLayout linear3questionsandanswer;
	private LinearLayout linear4;
	private LinearLayout linear9;
	private LinearLayout linear_title;
	private LinearLayout numberofquestion;
	private LinearLayout linear10;
	private LinearLayout linear1;
	private LinearLayout linear49;
	private TextView textview32category;
	private TextView name;
	private TextView childkey;
	private TextView image_url;
	private TextView textview31title;
	private TextView quiz_title_for_collectionn;
	private CardView cardview1timer;
	private TextView textview41;
	private ImageView Edit_icon;
	private TextView questionno;
	private TextView textview29;
	private TextView totalquestion;
	private LinearLayout linear2;
	private LinearLayout button_a1;
	private LinearLayout button_a2;
	private LinearLayout button_a3;
	private LinearLayout button_a4;
	private LinearLayout hiddenbutton;
	private LinearLayout button_a5;
	private TextView q;
	private TextView a1;
	private TextView a2;
	private TextView a3;
	private TextView a4;
	private TextView a5;
	private Button show_exp;
	private Button next_exam_mode;
	private Button sumbit;
	private Button submit_exam_mode;
	private MaterialButton materialbutton_explanation;
	private MaterialButton materialbutton_next;
	private LinearLayout linear42;
	private TextView corrctans;
	private LinearLayout linear44;
	private LinearLayout linear58;
	private LinearLayout linear8;
	private TextView textview30;
	private LinearLayout linear47feedback;
	private TextView textview6;
	private TextView exp;
	private ImageView imageview6;
	private Button button4gonextquestion;
	private Button button1returntoquestion;
	private EditText edittext1;
	private Button button3;
	private TextView previousdetail;
	private TextView textview39;
	private Button button21;
	private Button button22;
	private LinearLayout linear62;
	private CardView cardview1;
	private LinearLayout loading_exam;
	private TextView textview43;
	private Button start_exam;
	private TextView allqu;
	private ProgressBar progressbar2;
	private TextView textview44;
	private LinearLayout linear55;
	private CardView cardview2;
	private LinearLayout loading;
	private Button button18;
	private LinearLayout linear56;
	private LinearLayout linear57;
	private LinearLayout linear66;
	private TextView textview40;
	private LinearLayout linear60;
	private TextView allquestion;
	private ProgressBar progressbar1;
	private TextView textview36;
	private TextView textview35;
	private EditText edittext2;
	private Button button20;
	private EditText edittext3;
	private Button button23;
	private Button save_for_later;
	private Button upload_point_board;
	private Button upload_overall_performance;
	private Button button1submitall;
	private MaterialButton explanationbutton_bottom;
	private MaterialButton nextbutton_bottom;
	
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	
	private AlertDialog.Builder dialog;
	private SharedPreferences edit;
	private SharedPreferences qu;
	private SharedPreferences option1Prefs;
	private SharedPreferences option2Prefs;
	private SharedPreferences option3Prefs;
	private SharedPreferences option4Prefs;
	private SharedPreferences option5Prefs;
	private SharedPreferences expl;
	private SharedPreferences correct_answer;
	private SharedPreferences copy;
	private AlertDialog.Builder comments_dialog;
	private TimerTask t;
	private TimerTask timer;


	private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
	private RewardedAd mRewardedAd;
	private RequestNetwork requestNetwork;
	private RequestNetwork.RequestListener _requestNetwork_request_listener;
	
	private DatabaseReference feedback = _firebase.getReference("feedback");
	private ChildEventListener _feedback_child_listener;
	private DatabaseReference quizqq = _firebase.getReference("quizqq");
	private ChildEventListener _quizqq_child_listener;
	private DatabaseReference resume = _firebase.getReference("resume");
	private ChildEventListener _resume_child_listener;
	private DatabaseReference performance = _firebase.getReference("performance");
	private ChildEventListener _performance_child_listener;
	private DatabaseReference over_all = _firebase.getReference("over_all");
	private ChildEventListener _over_all_child_listener;
	private DatabaseReference quizusers = _firebase.getReference("quizusers");
	private ChildEventListener _quizusers_child_listener;
	private DatabaseReference quizlead = _firebase.getReference("quizlead");
	private ChildEventListener _quizlead_child_listener;
	private DatabaseReference allquiz = _firebase.getReference("allquiz");
	private ChildEventListener _allquiz_child_listener;
	private Calendar currentTime = Calendar.getInstance();
	/**
	 * Deadline of the exam countdown, fixed when the exam starts and compared with the clock on
	 * every timer tick.
	 */
	private Calendar examEndTime = Calendar.getInstance();
	private DatabaseReference chapters = _firebase.getReference("chapters");
	private ChildEventListener _chapters_child_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.quiz_review);
		// initialize must run first: it binds the views and attaches the listeners that
		// initializeLogic then styles and configures from the intent extras.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view and opens the preference files used to hand the current question to the
	 * editor. It also attaches all click handlers and database listeners. Database listeners begin
	 * delivering children once attached, filling the same lists and counters the click handlers
	 * use.
	 */
	private void initialize(Bundle _savedInstanceState) {
		primary = (LinearLayout) findViewById(R.id.primary);
		next_bottom = (LinearLayout) findViewById(R.id.next_bottom);
		admob = (LinearLayout) findViewById(R.id.admob);
		startapp = (LinearLayout) findViewById(R.id.startapp);
		review = (LinearLayout) findViewById(R.id.review);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linearnnext = (LinearLayout) findViewById(R.id.linearnnext);
		linear61submit = (LinearLayout) findViewById(R.id.linear61submit);
		nextbox = (LinearLayout) findViewById(R.id.nextbox);
		explanation = (LinearLayout) findViewById(R.id.explanation);
		resume_linear = (LinearLayout) findViewById(R.id.resume_linear);
		linear61exammode = (LinearLayout) findViewById(R.id.linear61exammode);
		Choose_number_of_questions = (LinearLayout) findViewById(R.id.Choose_number_of_questions);
		linear67 = (LinearLayout) findViewById(R.id.linear67);
		linear44sumbitall = (LinearLayout) findViewById(R.id.linear44sumbitall);
		linear3questionsandanswer = (LinearLayout) findViewById(R.id.linear3questionsandanswer);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear_title = (LinearLayout) findViewById(R.id.linear_title);
		numberofquestion = (LinearLayout) findViewById(R.id.numberofquestion);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear49 = (LinearLayout) findViewById(R.id.linear49);
		textview32category = (TextView) findViewById(R.id.textview32category);
		name = (TextView) findViewById(R.id.name);
		childkey = (TextView) findViewById(R.id.childkey);
		image_url = (TextView) findViewById(R.id.image_url);
		textview31title = (TextView) findViewById(R.id.textview31title);
		quiz_title_for_collectionn = (TextView) findViewById(R.id.quiz_title_for_collectionn);
		cardview1timer = (CardView) findViewById(R.id.cardview1timer);
		textview41 = (TextView) findViewById(R.id.textview41);
		Edit_icon = (ImageView) findViewById(R.id.Edit_icon);
		questionno = (TextView) findViewById(R.id.questionno);
		textview29 = (TextView) findViewById(R.id.textview29);
		totalquestion = (TextView) findViewById(R.id.totalquestion);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		button_a1 = (LinearLayout) findViewById(R.id.button_a1);
		button_a2 = (LinearLayout) findViewById(R.id.button_a2);
		button_a3 = (LinearLayout) findViewById(R.id.button_a3);
		button_a4 = (LinearLayout) findViewById(R.id.button_a4);
		hiddenbutton = (LinearLayout) findViewById(R.id.hiddenbutton);
		button_a5 = (LinearLayout) findViewById(R.id.button_a5);
		q = (TextView) findViewById(R.id.q);
		a1 = (TextView) findViewById(R.id.a1);
		a2 = (TextView) findViewById(R.id.a2);
		a3 = (TextView) findViewById(R.id.a3);
		a4 = (TextView) findViewById(R.id.a4);
		a5 = (TextView) findViewById(R.id.a5);
		show_exp = (Button) findViewById(R.id.show_exp);
		next_exam_mode = (Button) findViewById(R.id.next_exam_mode);
		sumbit = (Button) findViewById(R.id.sumbit);
		submit_exam_mode = (Button) findViewById(R.id.submit_exam_mode);
		materialbutton_explanation = (MaterialButton) findViewById(R.id.materialbutton_explanation);
		materialbutton_next = (MaterialButton) findViewById(R.id.materialbutton_next);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		corrctans = (TextView) findViewById(R.id.corrctans);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		linear58 = (LinearLayout) findViewById(R.id.linear58);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		textview30 = (TextView) findViewById(R.id.textview30);
		linear47feedback = (LinearLayout) findViewById(R.id.linear47feedback);
		textview6 = (TextView) findViewById(R.id.textview6);
		exp = (TextView) findViewById(R.id.exp);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		button4gonextquestion = (Button) findViewById(R.id.button4gonextquestion);
		button1returntoquestion = (Button) findViewById(R.id.button1returntoquestion);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		button3 = (Button) findViewById(R.id.button3);
		previousdetail = (TextView) findViewById(R.id.previousdetail);
		textview39 = (TextView) findViewById(R.id.textview39);
		button21 = (Button) findViewById(R.id.button21);
		button22 = (Button) findViewById(R.id.button22);
		linear62 = (LinearLayout) findViewById(R.id.linear62);
		cardview1 = (CardView) findViewById(R.id.cardview1);
		loading_exam = (LinearLayout) findViewById(R.id.loading_exam);
		textview43 = (TextView) findViewById(R.id.textview43);
		start_exam = (Button) findViewById(R.id.start_exam);
		allqu = (TextView) findViewById(R.id.allqu);
		progressbar2 = (ProgressBar) findViewById(R.id.progressbar2);
		textview44 = (TextView) findViewById(R.id.textview44);
		linear55 = (LinearLayout) findViewById(R.id.linear55);
		cardview2 = (CardView) findViewById(R.id.cardview2);
		loading = (LinearLayout) findViewById(R.id.loading);
		button18 = (Button) findViewById(R.id.button18);
		linear56 = (LinearLayout) findViewById(R.id.linear56);
		linear57 = (LinearLayout) findViewById(R.id.linear57);
		linear66 = (LinearLayout) findViewById(R.id.linear66);
		textview40 = (TextView) findViewById(R.id.textview40);
		linear60 = (LinearLayout) findViewById(R.id.linear60);
		allquestion = (TextView) findViewById(R.id.allquestion);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		textview36 = (TextView) findViewById(R.id.textview36);
		textview35 = (TextView) findViewById(R.id.textview35);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		button20 = (Button) findViewById(R.id.button20);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		button23 = (Button) findViewById(R.id.button23);
		save_for_later = (Button) findViewById(R.id.save_for_later);
		upload_point_board = (Button) findViewById(R.id.upload_point_board);
		upload_overall_performance = (Button) findViewById(R.id.upload_overall_performance);
		button1submitall = (Button) findViewById(R.id.button1submitall);
		explanationbutton_bottom = (MaterialButton) findViewById(R.id.explanationbutton_bottom);
		nextbutton_bottom = (MaterialButton) findViewById(R.id.nextbutton_bottom);
		auth = FirebaseAuth.getInstance();
		dialog = new AlertDialog.Builder(this);
		// Each of these private preference files holds one "text" entry, and edit holds
		// "position". Together they pass the shown question field by field to EditActivity.
		edit = getSharedPreferences("edit", Activity.MODE_PRIVATE);
		qu = getSharedPreferences("qu", Activity.MODE_PRIVATE);
		option1Prefs = getSharedPreferences("A", Activity.MODE_PRIVATE);
		option2Prefs = getSharedPreferences("b", Activity.MODE_PRIVATE);
		option3Prefs = getSharedPreferences("c", Activity.MODE_PRIVATE);
		option4Prefs = getSharedPreferences("d", Activity.MODE_PRIVATE);
		option5Prefs = getSharedPreferences("e", Activity.MODE_PRIVATE);
		expl = getSharedPreferences("exp", Activity.MODE_PRIVATE);
		correct_answer = getSharedPreferences("correct", Activity.MODE_PRIVATE);
		copy = getSharedPreferences("copy", Activity.MODE_PRIVATE);
		comments_dialog = new AlertDialog.Builder(this);
		requestNetwork = new RequestNetwork(this);
		
		textview31title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Copies the stored explanation for the question at the current index into the
				// inline explanation view.
				exp.setText(lm.get((int)question).get("exp").toString());
			}
		});
		
		Edit_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit writes synchronously, so every field is stored before EditActivity starts
				// and reads them back.
				edit.edit().putString("position", childkey.getText().toString()).commit();
				qu.edit().putString("text", q.getText().toString()).commit();
				option1Prefs.edit().putString("text", a1.getText().toString()).commit();
				option2Prefs.edit().putString("text", a2.getText().toString()).commit();
				option3Prefs.edit().putString("text", a3.getText().toString()).commit();
				option4Prefs.edit().putString("text", a4.getText().toString()).commit();
				option5Prefs.edit().putString("text", a5.getText().toString()).commit();
				expl.edit().putString("text", exp.getText().toString()).commit();
				// ans stores the answer letter, not the option's text.
				correct_answer.edit().putString("text", ans).commit();
				i.setClass(getApplicationContext(), EditActivity.class);
				startActivity(i);
			}
		});
		
		button_a1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each option row only records its letter and clicks the grading button for the
				// mode. In exam mode that grades and advances at once; in practice mode sumbit
				// reveals the right answer first.
				if (mode.equals("exam")) {
					selected = "a";
					submit_exam_mode.performClick();
				}
				else {
					selected = "a";
					sumbit.performClick();
				}
			}
		});
		
		button_a2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (mode.equals("exam")) {
					selected = "b";
					submit_exam_mode.performClick();
				}
				else {
					selected = "b";
					sumbit.performClick();
				}
			}
		});
		
		button_a3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (mode.equals("exam")) {
					selected = "c";
					submit_exam_mode.performClick();
				}
				else {
					selected = "c";
					sumbit.performClick();
				}
			}
		});
		
		button_a4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (mode.equals("exam")) {
					selected = "d";
					submit_exam_mode.performClick();
				}
				else {
					selected = "d";
					sumbit.performClick();
				}
			}
		});
		
		// Render routine: fills the question, options, category and explanation views from lm at
		// index question. The index must be below lm.size(); the advancing handlers check played
		// against tq before clicking this.
		hiddenbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Nothing is drawn unless the record has both key and question fields. Any missing
				// option field leaves the previous question's text in its view.
				if (lm.get((int)question).containsKey("key")) {
					if (lm.get((int)question).containsKey("question")) {
						// childkey shows the database key of the rendered question; the edit icon
						// and the comment dialog read it back from there.
						childkey.setText(ls.get((int)question));
						q.setText(lm.get((int)question).get("question").toString());
						if (lm.get((int)question).containsKey("a")) {
							a1.setText(lm.get((int)question).get("a").toString());
						}
						if (lm.get((int)question).containsKey("b")) {
							a2.setText(lm.get((int)question).get("b").toString());
						}
						if (lm.get((int)question).containsKey("c")) {
							a3.setText(lm.get((int)question).get("c").toString());
						}
						if (lm.get((int)question).containsKey("d")) {
							a4.setText(lm.get((int)question).get("d").toString());
						}
						if (lm.get((int)question).containsKey("e")) {
							a5.setText(lm.get((int)question).get("e").toString());
						}
						if (lm.get((int)question).containsKey("answer")) {
							ans = lm.get((int)question).get("answer").toString();
						}
						if (lm.get((int)question).containsKey("category")) {
							textview32category.setText(lm.get((int)question).get("category").toString());
						}
						if (lm.get((int)question).containsKey("exp")) {
							exp.setText(lm.get((int)question).get("exp").toString());
						}
						// img_exp keeps the explanation image URL so the explanation dialogs can
						// load it after question has already moved on. It is set to empty when the
						// record has none.
						if (lm.get((int)question).containsKey("exp_img")) {
							Glide.with(getApplicationContext()).load(Uri.parse(lm.get((int)question).get("exp_img").toString())).into(imageview6);
							img_exp = lm.get((int)question).get("exp_img").toString();
						}
						else {
							img_exp = "";
						}
						// An empty c or d option hides its row, so two- or three-option questions
						// show only the rows they fill.
						if (lm.get((int)question).get("c").toString().equals("")) {
							button_a3.setVisibility(View.GONE);
						}
						else {
							button_a3.setVisibility(View.VISIBLE);
						}
						if (lm.get((int)question).get("d").toString().equals("")) {
							button_a4.setVisibility(View.GONE);
						}
						else {
							button_a4.setVisibility(View.VISIBLE);
						}
						// For the smsb source, each question may carry its own title, shown in the
						// collection title view and hidden when absent.
						if (source.equals("smsb")) {
							if (lm.get((int)question).containsKey("title")) {
								quiz_title_for_collectionn.setText(lm.get((int)question).get("title").toString());
								quiz_title_for_collectionn.setVisibility(View.VISIBLE);
							}
							else {
								quiz_title_for_collectionn.setVisibility(View.GONE);
							}
						}
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "key not found");
				}
				// The count labels are refreshed on every render because lm can keep growing while
				// children are still arriving.
				totalquestions = lm.size();
				allquestion.setText("This Quiz Contains ".concat(String.valueOf((long)(totalquestions)).concat(" Questions")));
				allqu.setText("This Quiz Contains ".concat(String.valueOf((long)(totalquestions)).concat(" Questions")));
			}
		});
		
		button_a5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (mode.equals("exam")) {
					selected = "e";
					submit_exam_mode.performClick();
				}
				else {
					selected = "e";
					sumbit.performClick();
				}
			}
		});
		
		// Explanation dialog whose next button advances through next_exam_mode. It shows whether
		// the pick was right, the correct option's text, the explanation and an optional zoomable
		// image.
		show_exp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog dialog = new AlertDialog.Builder(QuizReviewActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.explanation, null);
				dialog.setView(inflate);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				final ImageView img = (ImageView) inflate.findViewById(R.id.img);
				final TextView anser = (TextView) inflate.findViewById(R.id.anser);
				final TextView exp = (TextView) inflate.findViewById(R.id.exp);
				final TextView correct = (TextView) inflate.findViewById(R.id.correct);
				final Button nextq = (Button) inflate.findViewById(R.id.nextq);
				final Button cancel = (Button) inflate.findViewById(R.id.cancel);
				cancel.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
						this.setCornerRadius(radius);
						this.setColor(color);
						this.setStroke(strokeWidth, strokeColor);
						return this;
					}
				}.getIns(10, 0xFFF44336, 3, 0xFFFFFFFF));
				nextq.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
						this.setCornerRadius(radius);
						this.setColor(color);
						this.setStroke(strokeWidth, strokeColor);
						return this;
					}
				}.getIns(10, 0xFF2196F3, 3, 0xFFFFFFFF));
				correct.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
						this.setCornerRadius(radius);
						this.setColor(color);
						this.setStroke(strokeWidth, strokeColor);
						return this;
					}
				}.getIns(10, 0xFF00CC6A, 3, 0xFFFFFFFF));
				exp.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/bold.ttf"), 0);
				dialog.show();
				cancel.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						dialog.dismiss();
					}
				});
				nextq.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						next_exam_mode.performClick();
						dialog.dismiss();
					}
				});
				// Grading has already advanced question, so question - 1 addresses the item just
				// answered. For example, after answering index 4, question is 5 and lm.get(4) is
				// read.
				if (ans.equals("a")) {
					correct.setText(lm.get((int)question - 1).get("a").toString());
				}
				if (ans.equals("b")) {
					correct.setText(lm.get((int)question - 1).get("b").toString());
				}
				if (ans.equals("c")) {
					correct.setText(lm.get((int)question - 1).get("c").toString());
				}
				if (ans.equals("d")) {
					correct.setText(lm.get((int)question - 1).get("d").toString());
				}
				if (ans.equals("e")) {
					correct.setText(lm.get((int)question - 1).get("e").toString());
				}
				if (selected.equals(ans)) {
					anser.setText("your answer is correct");
				}
				else {
					// This sentence leads into the correct view, which holds the right option's
					// text.
					anser.setText("your answer is wrong, correct answer is ".concat(":"));
				}
				if (lm.get((int)question - 1).containsKey("exp")) {
					exp.setText(lm.get((int)question - 1).get("exp").toString());
				}
				// The image comes from img_exp, set during rendering. PhotoViewAttacher adds pinch
				// zoom to the dialog's image view.
				if (lm.get((int)question - 1).containsKey("exp_img")) {
					Glide.with(getApplicationContext()).load(Uri.parse(img_exp)).into(img);
					PhotoViewAttacher pAttacher;
					pAttacher = new PhotoViewAttacher(img);
					pAttacher.update();
				}
			}
		});
		
		// Exam advance: once played equals tq the session is submitted. Otherwise the answer state
		// is cleared, lm at the already advanced index is rendered, and every option gets back its
		// neutral style, black text and enabled state.
		next_exam_mode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (played == tq) {
					button1submitall.performClick();
				}
				else {
					ans = "";
					selected = "";
					hiddenbutton.performClick();
					explanation.setVisibility(View.GONE);
					linearnnext.setVisibility(View.GONE);
					nextbox.setVisibility(View.GONE);
					linear3questionsandanswer.setVisibility(View.VISIBLE);
					_Card_View(button_a1, 15, purblecolor, 0, 3, stock_color);
					a1.setTextColor(0xFF000000);
					_Card_View(button_a2, 15, purblecolor, 0, 3, stock_color);
					a2.setTextColor(0xFF000000);
					_Card_View(button_a3, 15, purblecolor, 0, 3, stock_color);
					a3.setTextColor(0xFF000000);
					_Card_View(button_a4, 15, purblecolor, 0, 3, stock_color);
					a4.setTextColor(0xFF000000);
					_Card_View(button_a5, 15, purblecolor, 0, 3, stock_color);
					a5.setTextColor(0xFF000000);
					button_a1.setEnabled(true);
					button_a2.setEnabled(true);
					button_a3.setEnabled(true);
					button_a4.setEnabled(true);
					button_a5.setEnabled(true);
				}
				// The label is one-based: after 3 answers it reads Question No : 4.
				questionno.setText("Question No : ".concat(String.valueOf((long)(played + 1))));
				// Every tenth advance in exam mode shows an ad, and the count starts again from 0.
				reward_vid_add = reward_vid_add + 1;
				if (reward_vid_add == 10) {
					com.startapp.sdk.adsbase.StartAppAd.showAd(QuizReviewActivity.this);
					reward_vid_add = 0;
				}
			}
		});
		
		// Practice grading: with no selection it only prompts. Otherwise it paints the correct
		// option green, advances both counters, paints a wrong pick red and locks the options
		// until the user moves on.
		sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (selected.equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "select your answer");
				}
				else {
					if (ans.equals("a")) {
						_Card_View(button_a1, 15, "#00CC6A", 0, 3, stock_color);
						a1.setTextColor(0xFFFFFFFF);
					}
					if (ans.equals("b")) {
						_Card_View(button_a2, 15, "#00CC6A", 0, 3, stock_color);
						a2.setTextColor(0xFFFFFFFF);
					}
					if (ans.equals("c")) {
						_Card_View(button_a3, 15, "#00CC6A", 0, 3, stock_color);
						a3.setTextColor(0xFFFFFFFF);
					}
					if (ans.equals("d")) {
						_Card_View(button_a4, 15, "#00CC6A", 0, 3, stock_color);
						a4.setTextColor(0xFFFFFFFF);
					}
					if (ans.equals("e")) {
						_Card_View(button_a5, 15, "#00CC6A", 0, 3, stock_color);
						a5.setTextColor(0xFFFFFFFF);
					}
					// Both counters move before the comparison, so question already names the next
					// item while the answered one stays on screen.
					played = played + 1;
					question = question + 1;
					if (selected.equals(ans)) {
						points = points + 1;
						correct_ans = correct_ans + 1;
					}
					else {
						if (selected.equals("a")) {
							_Card_View(button_a1, 15, "#F44336", 0, 3, stock_color);
							a1.setTextColor(0xFFFFFFFF);
						}
						if (selected.equals("b")) {
							_Card_View(button_a2, 15, "#F44336", 0, 3, stock_color);
							a2.setTextColor(0xFFFFFFFF);
						}
						if (selected.equals("c")) {
							_Card_View(button_a3, 15, "#F44336", 0, 3, stock_color);
							a3.setTextColor(0xFFFFFFFF);
						}
						if (selected.equals("e")) {
							_Card_View(button_a5, 15, "#F44336", 0, 3, stock_color);
							a5.setTextColor(0xFFFFFFFF);
						}
						if (selected.equals("d")) {
							_Card_View(button_a4, 15, "#F44336", 0, 3, stock_color);
							a4.setTextColor(0xFFFFFFFF);
						}
					}
					explanation.setVisibility(View.GONE);
					linearnnext.setVisibility(View.GONE);
					nextbox.setVisibility(View.GONE);
					// next_bottom holds the explanation and next buttons used after grading.
					// materialbutton_next hides it again.
					next_bottom.setVisibility(View.VISIBLE);
					// Disabling the rows stops a second tap from grading the same question twice
					// and inflating the counters.
					button_a1.setEnabled(false);
					button_a2.setEnabled(false);
					button_a3.setEnabled(false);
					button_a4.setEnabled(false);
					button_a5.setEnabled(false);
				}
			}
		});
		
		// Exam grading gives no feedback: it scores silently, then clicks next_exam_mode, which
		// renders the next question or ends the run.
		submit_exam_mode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				played = played + 1;
				question = question + 1;
				if (selected.equals(ans)) {
					points = points + 1;
					correct_ans = correct_ans + 1;
				}
				linearnnext.setVisibility(View.GONE);
				next_exam_mode.performClick();
			}
		});
		
		// Practice explanation dialog, also opened from explanationbutton_bottom. It shows the
		// same content as show_exp, plus a placeholder for empty explanations and a link for
		// submitting comments.
		materialbutton_explanation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog dialog = new AlertDialog.Builder(QuizReviewActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.explanation, null);
				dialog.setView(inflate);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				final ImageView img = (ImageView) inflate.findViewById(R.id.img);
				final TextView anser = (TextView) inflate.findViewById(R.id.anser);
				final TextView exp = (TextView) inflate.findViewById(R.id.exp);
				final TextView correct = (TextView) inflate.findViewById(R.id.correct);
				final Button nextq = (Button) inflate.findViewById(R.id.nextq);
				final Button cancel = (Button) inflate.findViewById(R.id.cancel);
				final LinearLayout comment = (LinearLayout) inflate.findViewById(R.id.comment);
				correct.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
						this.setCornerRadius(radius);
						this.setColor(color);
						this.setStroke(strokeWidth, strokeColor);
						return this;
					}
				}.getIns(10, 0xFF00CC6A, 3, 0xFFFFFFFF));
				cancel.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
						this.setCornerRadius(radius);
						this.setColor(color);
						this.setStroke(strokeWidth, strokeColor);
						return this;
					}
				}.getIns(10, 0xFFF44336, 3, 0xFFFFFFFF));
				nextq.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
						this.setCornerRadius(radius);
						this.setColor(color);
						this.setStroke(strokeWidth, strokeColor);
						return this;
					}
				}.getIns(10, 0xFF2196F3, 3, 0xFFFFFFFF));
				exp.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/bold.ttf"), 0);
				dialog.show();
				cancel.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						dialog.dismiss();
					}
				});
				nextq.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						materialbutton_next.performClick();
						dialog.dismiss();
					}
				});
				if (ans.equals("a")) {
					correct.setText(lm.get((int)question - 1).get("a").toString());
				}
				if (ans.equals("b")) {
					correct.setText(lm.get((int)question - 1).get("b").toString());
				}
				if (ans.equals("c")) {
					correct.setText(lm.get((int)question - 1).get("c").toString());
				}
				if (ans.equals("d")) {
					correct.setText(lm.get((int)question - 1).get("d").toString());
				}
				if (ans.equals("e")) {
					correct.setText(lm.get((int)question - 1).get("e").toString());
				}
				if (selected.equals(ans)) {
					anser.setText("your answer is correct");
				}
				else {
					anser.setText("your answer is wrong, correct answer is ".concat(":"));
				}
				if (lm.get((int)question - 1).containsKey("exp")) {
					// An explanation field that exists but is empty is replaced by an invitation
					// to add one through the comment link.
					if (lm.get((int)question - 1).get("exp").toString().equals("")) {
						exp.setText("No explanation available, you can add your own by sumbit your comments below.");
					}
					else {
						exp.setText(lm.get((int)question - 1).get("exp").toString());
					}
				}
				if (lm.get((int)question - 1).containsKey("exp_img")) {
					Glide.with(getApplicationContext()).load(Uri.parse(img_exp)).into(img);
					PhotoViewAttacher pAttacher;
					pAttacher = new PhotoViewAttacher(img);
					pAttacher.update();
				}
				// The comment link reuses the shared comments_dialog builder. Its title, view and
				// buttons are set again on each open, so the latest text field is the one read on
				// Ok.
				comment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						comments_dialog.setTitle("comments ");
						
						// Set up < LinearLayout > for Layout in Dialog
						LinearLayout dialogLayout = new LinearLayout(QuizReviewActivity.this);
						dialogLayout.setOrientation(LinearLayout.VERTICAL);
						
						LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT
						);
						final EditText edittxt1 = new EditText(QuizReviewActivity.this);
						edittxt1.setHint("enter your comments");
						dialogLayout.addView(edittxt1);
						
						comments_dialog.setView(dialogLayout);
						comments_dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								comments = edittxt1.getText().toString();
								// When key is "0", the comment is tied to child_key and the
								// collection title. Otherwise it is tied to the shown question's
								// child key and the quiz title.
								if (key.equals("0")) {
									m = new HashMap<>();
									m.put("comment", comments);
									m.put("name", user_name);
									m.put("key", child_key);
									m.put("title", quiz_title_for_collectionn.getText().toString());
									// A signed-in user is a precondition here and throughout the
									// class; getCurrentUser() is dereferenced without a check.
									m.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
									feedback.push().updateChildren(m);
									m.clear();
									SketchwareUtil.showMessage(getApplicationContext(), "comments submitted , thanks for your contribution ");
								}
								else {
									m = new HashMap<>();
									m.put("comment", comments);
									m.put("name", user_name);
									m.put("key", childkey.getText().toString());
									m.put("title", textview31title.getText().toString());
									m.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
									feedback.push().updateChildren(m);
									m.clear();
									SketchwareUtil.showMessage(getApplicationContext(), "comments submitted, Thanks for your contributions.");
								}
							}
						});
						comments_dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						
						comments_dialog.create().show();
					}
				});
			}
		});
		
		// Practice advance: ends the session once played equals tq. Otherwise it resets the answer
		// state and option styles, renders the next question and hides the post-answer buttons.
		materialbutton_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (played == tq) {
					button1submitall.performClick();
				}
				else {
					// Only counted here. nextbutton_bottom reads the count and shows the ad when
					// it reaches 10.
					reward_vid_add = reward_vid_add + 1;
					ans = "";
					selected = "";
					hiddenbutton.performClick();
					explanation.setVisibility(View.GONE);
					linearnnext.setVisibility(View.GONE);
					linear3questionsandanswer.setVisibility(View.VISIBLE);
					_Card_View(button_a1, 15, purblecolor, 0, 3, stock_color);
					a1.setTextColor(0xFF000000);
					_Card_View(button_a2, 15, purblecolor, 0, 3, stock_color);
					a2.setTextColor(0xFF000000);
					_Card_View(button_a3, 15, purblecolor, 0, 3, stock_color);
					a3.setTextColor(0xFF000000);
					_Card_View(button_a4, 15, purblecolor, 0, 3, stock_color);
					a4.setTextColor(0xFF000000);
					_Card_View(button_a5, 15, purblecolor, 0, 3, stock_color);
					a5.setTextColor(0xFF000000);
					button_a1.setEnabled(true);
					button_a2.setEnabled(true);
					button_a3.setEnabled(true);
					button_a4.setEnabled(true);
					button_a5.setEnabled(true);
					nextbox.setVisibility(View.GONE);
					next_bottom.setVisibility(View.GONE);
				}
				questionno.setText("Question No : ".concat(String.valueOf((long)(played + 1))));
			}
		});
		
		// Tapping this label reveals the feedback form.
		textview30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear47feedback.setVisibility(View.VISIBLE);
			}
		});
		
		// Another advance path: at the end it shows the submit-all panel and hides the questions
		// instead of submitting directly. Otherwise it renders the next question as the other next
		// buttons do.
		button4gonextquestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (played == tq) {
					explanation.setVisibility(View.GONE);
					linear44sumbitall.setVisibility(View.VISIBLE);
					linearnnext.setVisibility(View.GONE);
					linear3questionsandanswer.setVisibility(View.GONE);
				}
				else {
					ans = "";
					selected = "";
					hiddenbutton.performClick();
					explanation.setVisibility(View.GONE);
					linearnnext.setVisibility(View.GONE);
					linear3questionsandanswer.setVisibility(View.VISIBLE);
					_Card_View(button_a1, 15, purblecolor, 0, 3, stock_color);
					a1.setTextColor(0xFF000000);
					_Card_View(button_a2, 15, purblecolor, 0, 3, stock_color);
					a2.setTextColor(0xFF000000);
					_Card_View(button_a3, 15, purblecolor, 0, 3, stock_color);
					a3.setTextColor(0xFF000000);
					_Card_View(button_a4, 15, purblecolor, 0, 3, stock_color);
					a4.setTextColor(0xFF000000);
					_Card_View(button_a5, 15, purblecolor, 0, 3, stock_color);
					a5.setTextColor(0xFF000000);
					button_a1.setEnabled(true);
					button_a2.setEnabled(true);
					button_a3.setEnabled(true);
					button_a4.setEnabled(true);
					button_a5.setEnabled(true);
				}
				questionno.setText("Question No : ".concat(String.valueOf((long)(played + 1))));
			}
		});
		
		button1returntoquestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Pushes one feedback record, with quiz key, titles and question text, under a new push
		// key. Empty text is refused with a prompt, and the form is cleared and hidden after
		// sending.
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "please write your feed back");
				}
				else {
					m = new HashMap<>();
					m.put("key", key);
					m.put("quiztitle", textview31title.getText().toString());
					m.put("category", textview32category.getText().toString());
					m.put("question", q.getText().toString());
					m.put("feed", edittext1.getText().toString());
					feedback.push().updateChildren(m);
					m.clear();
					SketchwareUtil.showMessage(getApplicationContext(), "feedback added");
					edittext1.setText("");
					linear47feedback.setVisibility(View.GONE);
				}
			}
		});
		
		// Continue a saved session: the resume listener already restored the counters, so
		// rendering at question picks up where the user stopped. The saved record is deleted
		// because its state now lives in memory.
		button21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear3questionsandanswer.setVisibility(View.VISIBLE);
				resume_linear.setVisibility(View.GONE);
				hiddenbutton.performClick();
				totalquestion.setText(String.valueOf((long)(tq)));
				questionno.setText("Question No : ".concat(String.valueOf((long)(played + 1))));
				resume.child(resume_key).removeValue();
			}
		});
		
		// Discard the saved session: delete the record, zero the counters and show the chooser. tq
		// defaults to every loaded question until the user picks otherwise.
		button22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Choose_number_of_questions.setVisibility(View.VISIBLE);
				resume_linear.setVisibility(View.GONE);
				resume.child(resume_key).removeValue();
				tq = lm.size();
				points = 0;
				question = 0;
				played = 0;
				correct_ans = 0;
			}
		});
		
		// Starts exam mode over every loaded question and shows the timer card. With 20 questions,
		// the deadline is 600 seconds away and the first tick shows 10:00.
		start_exam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				tq = lm.size();
				totalquestion.setText(String.valueOf((long)(tq)));
				linear3questionsandanswer.setVisibility(View.VISIBLE);
				linear61exammode.setVisibility(View.GONE);
				hiddenbutton.performClick();
				cardview1timer.setVisibility(View.VISIBLE);
				linear_title.setVisibility(View.VISIBLE);
				quiz_title_for_collectionn.setVisibility(View.GONE);
				currentTime = Calendar.getInstance();
				examEndTime.setTimeInMillis(currentTime.getTimeInMillis());
				// half a minute per question
				examEndTime.add(Calendar.SECOND, (int)(tq * 30));
				// The task runs on the timer's own thread every 100 ms, so all view work is posted
				// through runOnUiThread.
				t = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								currentTime = Calendar.getInstance();
								{
									textview41.setText(_getDuration(examEndTime.getTimeInMillis() - currentTime.getTimeInMillis()));
								}
								// For this repeating task, TimerTask.cancel() returns true only on
								// its first call. The && therefore submits once, even if another
								// tick is already queued behind the expiring one.
								if (examEndTime.getTimeInMillis() <= currentTime.getTimeInMillis() && t.cancel()) {
									button1submitall.performClick();
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(t, 0, 100);
			}
		});
		
		// Play every loaded question, starting from the first.
		button18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				tq = lm.size();
				totalquestion.setText(String.valueOf((long)(tq)));
				linear3questionsandanswer.setVisibility(View.VISIBLE);
				Choose_number_of_questions.setVisibility(View.GONE);
				hiddenbutton.performClick();
			}
		});
		
		// Play a chosen number of questions from the first. Blank input or "0" is refused, and a
		// count above the pool is capped: with 50 loaded, 80 gives tq 50 and 10 gives tq 10.
		button20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext2.getText().toString().trim().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter Number of Questions");
				}
				else {
					if (edittext2.getText().toString().trim().equals("0")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter Number more than 0");
					}
					else {
						if (Double.parseDouble(edittext2.getText().toString()) > lm.size()) {
							tq = lm.size();
							totalquestion.setText(String.valueOf((long)(tq)));
						}
						else {
							tq = Double.parseDouble(edittext2.getText().toString());
							totalquestion.setText(String.valueOf((long)(tq)));
						}
						SketchwareUtil.hideKeyboard(getApplicationContext());
						linear3questionsandanswer.setVisibility(View.VISIBLE);
						Choose_number_of_questions.setVisibility(View.GONE);
						hiddenbutton.performClick();
					}
				}
			}
		});
		
		// Start at a one-based question number N and run to the end. A number above the pool is
		// refused. With 40 loaded and N = 11, question becomes 10 and tq 30, so the thirtieth
		// answer is index 39, the last one.
		button23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext3.getText().toString().trim().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter Number of Questions");
				}
				else {
					if (edittext3.getText().toString().trim().equals("0")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter Number more than 0");
					}
					else {
						if (Double.parseDouble(edittext3.getText().toString()) > lm.size()) {
							SketchwareUtil.showMessage(getApplicationContext(), "choose less number ");
						}
						else {
							tq = lm.size() - (Double.parseDouble(edittext3.getText().toString()) - 1);
							question = Double.parseDouble(edittext3.getText().toString()) - 1;
							totalquestion.setText(String.valueOf((long)(tq)));
							SketchwareUtil.hideKeyboard(getApplicationContext());
							linear3questionsandanswer.setVisibility(View.VISIBLE);
							Choose_number_of_questions.setVisibility(View.GONE);
							hiddenbutton.performClick();
						}
					}
				}
			}
		});
		
		// Writes the counters as whole-number strings under resume/resume_key; the resume listener
		// parses them back with Double.parseDouble. resume_key must already be set, which the back
		// dialog's save does just before clicking this.
		save_for_later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				m = new HashMap<>();
				m.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
				m.put("key", key);
				m.put("category", Category);
				m.put("resume_key", resume_key);
				m.put("question", String.valueOf((long)(question)));
				m.put("points", String.valueOf((long)(points)));
				m.put("played", String.valueOf((long)(played)));
				m.put("correct_ans", String.valueOf((long)(correct_ans)));
				m.put("tq", String.valueOf((long)(tq)));
				resume.child(resume_key).updateChildren(m);
				m.clear();
			}
		});
		
		// Writes the score to the user's leaderboard record only when it beats previous_points.
		// The score field is named after key, or after child_key when key is "0"; name, image and
		// uid are refreshed in the same update.
		upload_point_board.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (key.equals("0")) {
					if (points > previous_points) {
						m = new HashMap<>();
						m.put(child_key, String.valueOf((long)(points)));
						m.put("name", name.getText().toString());
						m.put("img", image_url.getText().toString());
						m.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
						quizlead.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
						m.clear();
					}
				}
				else {
					if (points > previous_points) {
						m = new HashMap<>();
						m.put(key, String.valueOf((long)(points)));
						m.put("name", name.getText().toString());
						m.put("img", image_url.getText().toString());
						m.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
						quizlead.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
						m.clear();
					}
				}
			}
		});
		
		// Stores lifetime totals and this quiz's running percentage and trial count in the user's
		// record. The per-quiz fields are named after key when Category is "?", otherwise after
		// child_key.
		upload_overall_performance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Category.equals("?")) {
					m = new HashMap<>();
					m.put("total_play", String.valueOf((long)(total_play)));
					m.put("total_correct", String.valueOf((long)(total_correct)));
					m.put("over_all", String.valueOf((long)(overall)));
					m.put(key, String.valueOf((long)(quiz_performanc)));
					m.put(key.concat("_trial"), String.valueOf((long)(trial)));
					quizusers.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
					m.clear();
				}
				else {
					m = new HashMap<>();
					m.put("total_play", String.valueOf((long)(total_play)));
					m.put("total_correct", String.valueOf((long)(total_correct)));
					m.put("over_all", String.valueOf((long)(overall)));
					m.put(child_key, String.valueOf((long)(quiz_performanc)));
					m.put(child_key.concat("_trial"), String.valueOf((long)(trial)));
					quizusers.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
					m.clear();
				}
			}
		});
		
		// Ends the session: stops the countdown and fills the results intent. It then updates the
		// running stats, uploads them, opens ResultsActivity and finishes this screen.
		button1submitall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_timer.cancel();
				i.setClass(getApplicationContext(), ResultsActivity.class);
				i.putExtra("title", getIntent().getStringExtra("title"));
				i.putExtra("key", key);
				i.putExtra("source", source);
				i.putExtra("point", String.valueOf((long)(points)).concat(" points"));
				i.putExtra("points", String.valueOf((long)(points)));
				// The percentage is cut to a whole number: 7 correct of 10 played gives 70.
				i.putExtra("qna", "(".concat(String.valueOf((long)(correct_ans / played * 100)).concat(" %").concat(")")));
				i.putExtra("percentage", String.valueOf((long)(correct_ans / played * 100)));
				i.putExtra("correct", String.valueOf((long)(correct_ans)));
				i.putExtra("played", String.valueOf((long)(played)));
				percentage = correct_ans / played * 100;
				// Lifetime totals: with 40 of 50 before and 7 of 10 now, they become 47 of 60.
				// overall is then about 78.3 and is uploaded as 78.
				total_play = played + total_play;
				total_correct = correct_ans + total_correct;
				overall = total_correct / total_play * 100;
				trial = trial + 1;
				// A stored value that truncates to 0 is replaced by this session's percentage.
				// Otherwise the two are averaged, so a stored 60 and a new 80 give 70.
				if (String.valueOf((long)(quiz_performanc)).equals("0")) {
					quiz_performanc = percentage;
				}
				else {
					quiz_performanc = (quiz_performanc + percentage) / 2;
				}
				// The uploads come after the fields above are updated, because both handlers read
				// those fields when they build their maps.
				upload_point_board.performClick();
				upload_overall_performance.performClick();
				startActivity(i);
				finish();
			}
		});
		
		explanationbutton_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				materialbutton_explanation.performClick();
			}
		});
		
		// Practice next button: when the count has reached 10, it advances, shows an ad and
		// restarts the count. Otherwise it just advances.
		nextbutton_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (reward_vid_add == 10) {
					materialbutton_next.performClick();
					com.startapp.sdk.adsbase.StartAppAd.showAd(QuizReviewActivity.this);
					reward_vid_add = 0;
				}
				else {
					materialbutton_next.performClick();
				}
			}
		});
		
		// The feedback listener, like those on performance, over_all, allquiz and chapters, only
		// decodes each snapshot and acts on nothing.
		_feedback_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		feedback.addChildEventListener(_feedback_child_listener);
		
		// Each existing child of quizqq is delivered once on attach, and each later addition once
		// more. A child joins the quiz if its key field equals key, or if either category field
		// equals Category.
		_quizqq_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childValue.containsKey("key")) {
					if (_childValue.get("key").toString().equals(key)) {
						ls.add(_childKey);
						lm.add(_childValue);
						totalquestions = lm.size();
						allqu.setText("This Quiz Contains ".concat(String.valueOf((long)(totalquestions)).concat(" Questions")));
						allquestion.setText("This Quiz Contains ".concat(String.valueOf((long)(totalquestions)).concat(" Questions")));
					}
				}
				// String.valueOf turns an absent category field into the text "null". A record
				// with only one category field is therefore still compared on both.
				if (_childValue.containsKey("category1") || _childValue.containsKey("category2")) {
					if (String.valueOf(_childValue.get("category1")).equals(Category) || String.valueOf(_childValue.get("category2")).equals(Category)) {
						ls.add(_childKey);
						lm.add(_childValue);
						totalquestions = lm.size();
						allqu.setText("This Quiz Contains ".concat(String.valueOf((long)(totalquestions)).concat(" Questions")));
						allquestion.setText("This Quiz Contains ".concat(String.valueOf((long)(totalquestions)).concat(" Questions")));
						textview31title.setText(Category);
						linear_title.setVisibility(View.VISIBLE);
					}
				}
				// Every delivered child, matching or not, hides the loading panels and enables the
				// start buttons. They unlock as soon as the node's first child arrives.
				loading.setVisibility(View.GONE);
				loading_exam.setVisibility(View.GONE);
				button23.setEnabled(true);
				button20.setEnabled(true);
				button18.setEnabled(true);
				start_exam.setEnabled(true);
				allquiz.removeEventListener(_allquiz_child_listener);
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		quizqq.addChildEventListener(_quizqq_child_listener);
		
		// Looks for a saved session of the current user for this quiz. It matches by key unless
		// key is "0", and otherwise by chapter unless Category is "?". A match restores every
		// counter and shows the resume panel in place of the chooser.
		_resume_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childValue.containsKey("uid")) {
					if (_childValue.get("uid").toString().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
						if (_childValue.containsKey("key")) {
							if (_childValue.get("key").toString().equals(key) && !key.equals("0")) {
								Choose_number_of_questions.setVisibility(View.GONE);
								resume_linear.setVisibility(View.VISIBLE);
								resume_key = _childValue.get("resume_key").toString();
								// These fields hold the whole-number strings written by
								// save_for_later.
								question = Double.parseDouble(_childValue.get("question").toString());
								points = Double.parseDouble(_childValue.get("points").toString());
								played = Double.parseDouble(_childValue.get("played").toString());
								correct_ans = Double.parseDouble(_childValue.get("correct_ans").toString());
								tq = Double.parseDouble(_childValue.get("tq").toString());
								previousdetail.setText("in the previous session you solve : ".concat(_childValue.get("played").toString()).concat(" out of ".concat(_childValue.get("tq").toString().concat(" questions"))));
							}
							else {
								if (_childValue.containsKey("category")) {
									if (_childValue.get("category").toString().equals(Category) && !Category.equals("?")) {
										Choose_number_of_questions.setVisibility(View.GONE);
										resume_linear.setVisibility(View.VISIBLE);
										resume_key = _childValue.get("resume_key").toString();
										question = Double.parseDouble(_childValue.get("question").toString());
										points = Double.parseDouble(_childValue.get("points").toString());
										played = Double.parseDouble(_childValue.get("played").toString());
										correct_ans = Double.parseDouble(_childValue.get("correct_ans").toString());
										tq = Double.parseDouble(_childValue.get("tq").toString());
										previousdetail.setText("in the previous session you solve : ".concat(_childValue.get("played").toString()).concat(" out of ".concat(_childValue.get("tq").toString().concat(" questions"))));
									}
								}
							}
						}
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		resume.addChildEventListener(_resume_child_listener);
		
		_performance_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		performance.addChildEventListener(_performance_child_listener);
		
		_over_all_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		over_all.addChildEventListener(_over_all_child_listener);
		
		// Loads the signed-in user's name, image and stats from their record, with absent totals
		// defaulting to 0. The per-quiz fields are read under child_key when key is "0", otherwise
		// under key.
		_quizusers_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					if (_childValue.containsKey("img")) {
						image_url.setText(_childValue.get("img").toString());
					}
					if (_childValue.containsKey("name")) {
						name.setText(_childValue.get("name").toString());
						user_name = _childValue.get("name").toString();
					}
					if (_childValue.containsKey("total_play")) {
						total_play = Double.parseDouble(_childValue.get("total_play").toString());
					}
					else {
						total_play = 0;
					}
					if (_childValue.containsKey("total_correct")) {
						total_correct = Double.parseDouble(_childValue.get("total_correct").toString());
					}
					else {
						total_correct = 0;
					}
					if (_childValue.containsKey("over_all")) {
						overall = Double.parseDouble(_childValue.get("over_all").toString());
					}
					else {
						overall = 0;
					}
					if (key.equals("0")) {
						if (_childValue.containsKey(child_key)) {
							quiz_performanc = Double.parseDouble(_childValue.get(child_key).toString());
						}
						else {
							quiz_performanc = 0;
						}
						if (_childValue.containsKey(child_key.concat("_trial"))) {
							trial = Double.parseDouble(_childValue.get(child_key.concat("_trial")).toString());
						}
						else {
							trial = 0;
						}
					}
					else {
						if (_childValue.containsKey(key)) {
							quiz_performanc = Double.parseDouble(_childValue.get(key).toString());
						}
						else {
							quiz_performanc = 0;
						}
						if (_childValue.containsKey(key.concat("_trial"))) {
							trial = Double.parseDouble(_childValue.get(key.concat("_trial")).toString());
						}
						else {
							trial = 0;
						}
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		quizusers.addChildEventListener(_quizusers_child_listener);
		
		// Reads the user's previous best for this quiz, using the same key choice as
		// upload_point_board. A missing field counts as 0, so any positive score gets uploaded.
		_quizlead_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (key.equals("0")) {
					if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
						if (_childValue.containsKey(child_key)) {
							previous_points = Double.parseDouble(_childValue.get(child_key).toString());
						}
						else {
							previous_points = 0;
						}
					}
				}
				else {
					if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
						if (_childValue.containsKey(key)) {
							previous_points = Double.parseDouble(_childValue.get(key).toString());
						}
						else {
							previous_points = 0;
						}
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		quizlead.addChildEventListener(_quizlead_child_listener);
		
		_allquiz_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		allquiz.addChildEventListener(_allquiz_child_listener);
		
		_chapters_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		chapters.addChildEventListener(_chapters_child_listener);
		
		_requestNetwork_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				
			}
		};
	}
	
	/**
	 * Reads the launch extras, starts the banner ad and applies the color scheme. It leaves the
	 * screen in its starting state: chooser shown, question panel hidden, start buttons disabled
	 * until questions arrive.
	 */
	private void initializeLogic() {
		com.startapp.sdk.adsbase.StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID",false);
		
		Banner startApp_Banner = new Banner(this);
		startApp_Banner.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		startapp.addView(startApp_Banner);
		reward_vid_add = 0;
		admob.setVisibility(View.GONE);
		reward_vid_add = 0;
		interstitial_add = 0;
		nextbox.setVisibility(View.GONE);
		// mode, source, key and chapter come from the launching intent. mode and source are
		// compared with equals below, so both extras must be present.
		mode = getIntent().getStringExtra("mode");
		// The signed-in user's email decides below whether the edit icon appears.
		admin = FirebaseAuth.getInstance().getCurrentUser().getEmail();
		child_key = getIntent().getStringExtra("child");
		source = getIntent().getStringExtra("source");
		key = getIntent().getStringExtra("key");
		Category = getIntent().getStringExtra("chapter");
		cardview1timer.setVisibility(View.GONE);
		Choose_number_of_questions.setVisibility(View.VISIBLE);
		linear61exammode.setVisibility(View.GONE);
		linear61submit.setVisibility(View.GONE);
		linear44sumbitall.setVisibility(View.GONE);
		explanation.setVisibility(View.GONE);
		linearnnext.setVisibility(View.GONE);
		next_bottom.setVisibility(View.GONE);
		linear47feedback.setVisibility(View.GONE);
		linear49.setVisibility(View.GONE);
		linear3questionsandanswer.setVisibility(View.GONE);
		resume_linear.setVisibility(View.GONE);
		loading_exam.setVisibility(View.GONE);
		start_exam.setEnabled(false);
		// Color strings passed to _Card_View; purblecolor is the neutral option background
		// restored before each new question.
		purblecolor = "#F3E5F5";
		green = "#00CC6A";
		stock_color = "#000000";
		stock_select = "#42A5F5";
		whitecolor = "#FFFFFF";
		blackcolor = "#000000";
		questionno.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/bold.ttf"), 0);
		exp.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/bold.ttf"), 0);
		_Card_View(explanation, 38, whitecolor, 5, 5, stock_color);
		_Card_View(button1returntoquestion, 38, stock_select, 5, 5, "#FFFFFF");
		_Card_View(button1submitall, 38, stock_select, 5, 5, "#FFFFFF");
		_Card_View(button4gonextquestion, 38, stock_select, 5, 5, "#FFFFFF");
		_ClickAnimation(true, 50, next_exam_mode);
		_ClickAnimation(true, 50, materialbutton_next);
		_ClickAnimation(true, 50, materialbutton_explanation);
		_ClickAnimation(true, 50, explanationbutton_bottom);
		_ClickAnimation(true, 50, nextbutton_bottom);
		materialbutton_next.setBackgroundColor(0xFF2196F3);
		materialbutton_explanation.setBackgroundColor(0xFF4CAF50);
		nextbutton_bottom.setBackgroundColor(0xFF2196F3);
		explanationbutton_bottom.setBackgroundColor(0xFF4CAF50);
		_Card_View(button_a1, 15, purblecolor, 0, 3, stock_color);
		_Card_View(button_a2, 15, purblecolor, 0, 3, stock_color);
		_Card_View(button_a3, 15, purblecolor, 0, 3, stock_color);
		_Card_View(button_a4, 15, purblecolor, 8, 3, stock_color);
		_Card_View(button_a5, 15, purblecolor, 0, 3, stock_color);
		_Card_View(resume_linear, 15, purblecolor, 0, 3, stock_color);
		// For the smsb source, the fifth option row is hidden from the start.
		if (source.equals("smsb")) {
			button_a5.setVisibility(View.GONE);
		}
		_RippleRound(linear2, "#FFFFFF", "#9E9E9E", 30, 10);
		_Card_View(textview31title, 38, whitecolor, 5, 5, blackcolor);
		// Only two editor accounts see the edit icon; for everyone else it is hidden.
		if (admin.equals("first.editor@quiz.example") || admin.equals("second.editor@quiz.example")) {
			Edit_icon.setVisibility(View.VISIBLE);
		}
		else {
			Edit_icon.setVisibility(View.GONE);
		}
		show_exp.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int color) {
				this.setCornerRadius(radius);
				this.setStroke(strokeWidth, strokeColor);
				this.setColor(color);
				return this;
			}
		}.getIns(10, 3, 0xFF000000, 0xFF4CAF50));
		next_exam_mode.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int color) {
				this.setCornerRadius(radius);
				this.setStroke(strokeWidth, strokeColor);
				this.setColor(color);
				return this;
			}
		}.getIns(10, 3, 0xFF000000, 0xFF2196F3));
		linear_title.setVisibility(View.GONE);
		// The chooser buttons stay disabled until quizqq delivers its first child and enables
		// them.
		button23.setEnabled(false);
		button20.setEnabled(false);
		button18.setEnabled(false);
		textview31title.setText(getIntent().getStringExtra("title"));
		if (mode.equals("exam")) {
			// Exam mode stops listening for saved sessions, hides the chooser and shows the exam
			// start panel instead.
			resume.removeEventListener(_resume_child_listener);
			Choose_number_of_questions.setVisibility(View.GONE);
			linear61exammode.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Cancels the countdown and detaches every database listener, so no callback updates this
	 * activity's views once it is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		feedback.removeEventListener(_feedback_child_listener);
		quizqq.removeEventListener(_quizqq_child_listener);
		resume.removeEventListener(_resume_child_listener);
		performance.removeEventListener(_performance_child_listener);
		over_all.removeEventListener(_over_all_child_listener);
		quizusers.removeEventListener(_quizusers_child_listener);
		quizlead.removeEventListener(_quizlead_child_listener);
		allquiz.removeEventListener(_allquiz_child_listener);
		chapters.removeEventListener(_chapters_child_listener);
	}
	
	/**
	 * While question is still 0, back returns straight to McqsMainActivity in play mode. After
	 * that, a dialog offers exit, which submits what was answered, or save, which stores progress
	 * for resuming.
	 */
	@Override
	public void onBackPressed() {
		if (question < 1) {
			i.setClass(getApplicationContext(), McqsMainActivity.class);
			i.putExtra("mode", "play");
			i.putExtra("source", source);
			i.putExtra("name", getIntent().getStringExtra("name"));
			startActivity(i);
		}
		else {
			final AlertDialog dialog = new AlertDialog.Builder(QuizReviewActivity.this).create();
			View inflate = getLayoutInflater().inflate(R.layout.custom_exit, null);
			dialog.setView(inflate);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			final TextView exit = (TextView) inflate.findViewById(R.id.exit);
			final TextView save = (TextView) inflate.findViewById(R.id.save);
			exit.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
					this.setCornerRadius(radius);
					this.setColor(color);
					this.setStroke(strokeWidth, strokeColor);
					return this;
				}
			}.getIns(10, 0xFFF44336, 3, 0xFFFFFFFF));
			save.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color, int strokeWidth, int strokeColor) {
					this.setCornerRadius(radius);
					this.setColor(color);
					this.setStroke(strokeWidth, strokeColor);
					return this;
				}
			}.getIns(10, 0xFF4CAF50, 3, 0xFFFFFFFF));
			save.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/bold.ttf"), 0);
			dialog.show();
			exit.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// Exiting drops any saved progress first, then submits the answers given so
					// far.
					if (!resume_key.equals("")) {
						resume.child(resume_key).removeValue();
					}
					save_for_later.setEnabled(false);
					button1submitall.performClick();
				}
			});
			save.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// A fresh push key names the resume record. It must be assigned before
					// save_for_later, which writes under resume_key.
					resume_key = resume.push().getKey();
					save_for_later.performClick();
					_timer.cancel();
					i.setClass(getApplicationContext(), McqsMainActivity.class);
					i.putExtra("mode", "play");
					i.putExtra("source", source);
					i.putExtra("name", getIntent().getStringExtra("name"));
					startActivity(i);
				}
			});
		}
	}
	
	
	/**
	 * Scales the view to 90% on press and back to full size on release over 100 ms. Returning
	 * false lets the view still handle the click.
	 */
	public void _click_effects(final View _view, final double _radius, final double _elevation, final String _color, final boolean _enabled) {
		if(_enabled){
			_view.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent){
					switch(motionEvent.getAction()){
						case MotionEvent.ACTION_DOWN:
							ObjectAnimator.ofFloat(_view, "scaleX", 0.9f).setDuration(100).start();
							ObjectAnimator.ofFloat(_view, "scaleY", 0.9f).setDuration(100).start();
							
							break;
						case MotionEvent.ACTION_UP:
							ObjectAnimator.ofFloat(_view, "scaleX", 1.0f).setDuration(100).start();
							ObjectAnimator.ofFloat(_view, "scaleY", 1.0f).setDuration(100).start();
							break;
						default: break;
					}
					return false;
				}
			});
		}
	}
	
	
	/**
	 * GradientDrawable takes radii as x/y pairs clockwise from top-left: top-left, top-right,
	 * bottom-right, bottom-left. That is why the bottom-right value comes before the bottom-left
	 * one.
	 */
	public void _advancedCorners(final View _v, final String _color, final double _tlr, final double _trr, final double _blr, final double _brr) {
		GradientDrawable s = new GradientDrawable();
		s.setColor(Color.parseColor(_color));
		s.setCornerRadii(new float[]{(int) _tlr, (int) _tlr, (int) _trr, (int) _trr, (int) _brr, (int) _brr, (int) _blr, (int) _blr});
		_v.setBackground(s);
	}
	
	
	/**
	 * Paints a rounded background, with an optional border, and sets the elevation; a stroke size
	 * of 0 skips the border. Colors are normalized by stripping and re-adding #, so "F44336" and
	 * "#F44336" both parse.
	 */
	public void _Card_View(final View _view, final double _rad, final String _color, final double _elevation, final double _stroke_size, final String _stroke_color) {
		if(_stroke_size == 0){
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius((float) _rad);
			SketchUi.setColor(Color.parseColor("#"+_color.replace("#", "")));
			_view.setBackground(SketchUi);
			_view.setElevation((float) _elevation);
		}
		else{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setStroke((int) _stroke_size, Color.parseColor("#"+_stroke_color.replace("#", "")));
			SketchUi.setCornerRadius((float) _rad);
			SketchUi.setColor(Color.parseColor("#"+_color.replace("#", "")));
			_view.setBackground(SketchUi);
			_view.setElevation((float) _elevation);
		}
	}
	
	
	/**
	 * Builds an asset path such as fonts/bold.ttf from "bold" and applies it to the whole window's
	 * view tree.
	 */
	public void _changeActivityFont(final String _fontname) {
		fontName = "fonts/".concat(_fontname.concat(".ttf"));
		overrideFonts(this, getWindow().getDecorView());
	}
	
	/**
	 * Walks the view tree depth-first and loads the typeface again at every level. Button and
	 * EditText extend TextView, so the TextView branch is the one that styles them. Any failure,
	 * such as a missing asset, shows a message instead of throwing.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			final Typeface typeface = Typeface
				.createFromAsset(getAssets(), fontName);
			
			if (v instanceof ViewGroup) {
				final ViewGroup vg = (ViewGroup) v;
				
				for (int i = 0; i < vg.getChildCount(); i++) {
					overrideFonts(context, vg.getChildAt(i));
				}
			}
			else if (v instanceof TextView) {
				((TextView) v).setTypeface(typeface);
			}
			else if (v instanceof EditText) {
				((EditText) v).setTypeface(typeface);
			}
			else if (v instanceof Button) {
				((Button) v).setTypeface(typeface);
			}
		}
		catch (final Exception e) {
			SketchwareUtil.showMessage(getApplicationContext(), "Error Loading Font");
		}
	}
	
	/**
	 * Draws the view's background, or plain white when it has none, then the view itself, into a
	 * bitmap of its current size. The result is written as PNG to Download/myimage.png on external
	 * storage. The view must already be laid out, because Bitmap.createBitmap rejects a width or
	 * height of 0.
	 */
	public void _saveview(final View _view) {
		Bitmap bitmap = Bitmap.createBitmap(_view.getWidth(), _view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable bgDrawable = _view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		}
		else {
			canvas.drawColor(Color.WHITE);
		}
		_view.draw(canvas);
		File file = new File(android.os.Environment.getExternalStorageDirectory() + "/Download/myimage.png");
		if (file == null) {
			showMessage("Error creating media file, check storage permissions: ");
			
		}
		else {
			try {
				FileOutputStream fos = new FileOutputStream(file);
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				showMessage("Image Saved in /Download/ folder");
				
			}
			catch (FileNotFoundException e) {
				showMessage("File not found: " + e.getMessage());
				
			}
			catch (IOException e) {
				showMessage("Error accessing file: " + e.getMessage());
				
			}
		}
	}
	
	
	/**
	 * Same press scaling as _click_effects, but with the duration in milliseconds chosen by the
	 * caller. Setting the touch listener replaces any earlier one on the view, and returning false
	 * keeps normal click handling.
	 */
	public void _ClickAnimation(final boolean _enable, final double _animDuration, final View _view) {
		_view.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent){
				switch(motionEvent.getAction()){
					case MotionEvent.ACTION_DOWN:
						ObjectAnimator.ofFloat(_view, "scaleX", 0.9f).setDuration((int)_animDuration).start();
						ObjectAnimator.ofFloat(_view, "scaleY", 0.9f).setDuration((int)_animDuration).start();
						
						break;
					case MotionEvent.ACTION_UP:
						ObjectAnimator.ofFloat(_view, "scaleX", 1.0f).setDuration((int)_animDuration).start();
						ObjectAnimator.ofFloat(_view, "scaleY", 1.0f).setDuration((int)_animDuration).start();
						
						break;
					default: break;
				}
				return false;
			}
		});
	}
	
	
	/**
	 * Gives the view a ripple in the pressed color over a white fill. _stroke becomes the
	 * elevation and _round the corner radius, each applied only when nonzero.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke) {
		if("".equals("")){
			backgroundColor = "#FFFFFF";
		}
		else{
			backgroundColor = "";
		}
		android.content.res.ColorStateList ripColor = android.content.res.ColorStateList.valueOf(Color.parseColor(_pressed));
		android.graphics.drawable.GradientDrawable rippleBackground = new android.graphics.drawable.GradientDrawable();
		rippleBackground.setColor(Color.parseColor(backgroundColor));
		if(_stroke!=0){
			_view.setElevation((float) _stroke);
		}
		if(_round!=0){
			rippleBackground.setCornerRadius((int) _round);
		}
		_view.setBackground(new android.graphics.drawable.RippleDrawable(ripColor, rippleBackground,null));
	}
	
	
	/**
	 * Formats a duration as mm:ss, or hh:mm:ss once at least an hour remains. For example,
	 * 3,725,000 ms gives 01:02:05 and 65,000 ms gives 01:05.
	 */
	public String _getDuration(final double _milliseconds) {
		// The cast applies to _milliseconds before the division, so fractions of a second are
		// dropped; the hour field wraps at 24.
		long totalSeconds = (long) _milliseconds / 1000;
		long seconds = totalSeconds % 60;
		long minutes = totalSeconds / 60 % 60;
		long hours = totalSeconds / 3600 % 24;
		return hours>0?String.format("%02d:%02d:%02d",hours,minutes,seconds):String.format("%02d:%02d",minutes,seconds);
	}
	
	
	/**
	 * Loads a rewarded ad into mRewardedAd and, after each one is dismissed, starts loading the
	 * next. A failed load leaves the field null.
	 */
	public void _rewarded_video_ads() {
		RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
				@Override
				public void onAdLoaded(@NonNull RewardedAd ad) {
					mRewardedAd = ad;
					mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdShowedFullScreenContent() {
								// Called when ad is shown.
								
							}
							
							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when ad fails to show.
								
							}
							
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when ad is dismissed: load the next one.
								_rewarded_video_ads();
								// load reports back asynchronously, so clearing the field right
								// after the call does not discard the new ad; it arrives later
								// through onAdLoaded.
								mRewardedAd = null;
							}
						});
				}
				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					mRewardedAd = null;
					
				}			
			});
	}
	
	
	/**
	 * Loads an interstitial into mInterstitialAd. Once one is shown, it clears the field and
	 * starts loading the next, so the field is null whenever no unshown ad is ready.
	 */
	public void _interstitial_ads() {
		com.google.android.gms.ads.interstitial.InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
			new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
					mInterstitialAd = interstitialAd;
					mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								
							}
							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								
							}
							@Override
							public void onAdShowedFullScreenContent() {
								// Called when fullscreen content is shown.
								_interstitial_ads();
								mInterstitialAd = null;
							}
						});
				}
				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					mInterstitialAd = null;
				}
			});
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast using the application context, so it does not depend on this activity
		// staying alive.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both location helpers return coordinates relative to the window, not the screen.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Inclusive on both ends: 1 and 6 give nextInt(6) + 1, a value from 1 to 6.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The sparse array can also hold positions that were unchecked, so only entries whose flag is
	 * true are collected.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels using the screen density: 16 at density 2.0 gives 32.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
