/*
 * Inflates the test screen, binds its toolbar as the action bar with an up arrow that acts like
 * Back, and looks up each view of the layout into a field. It starts Firebase, then runs an empty
 * logic hook. The order matters: the layout must be set before the lookups, because findViewById
 * only searches the inflated hierarchy. Besides the screen setup there are small helpers for
 * toasts, view positions, random numbers, checked list rows, dp-to-pixel conversion and display
 * size; none of them touch the view fields.
 */
package com.easy.pedia;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

/**
 * Screen controller whose only state is the view references filled in by initialize; every field
 * stays null until onCreate has run.
 */
public class TestActivity extends AppCompatActivity {
	
	
	/**
	 * The toolbar, app bar and coordinator fields are assigned first in initialize, because the
	 * toolbar must exist before it can become the support action bar.
	 */
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	
	/**
	 * Each field below is resolved once from R.layout.test by id. A field whose id is missing from
	 * that layout is left null, and any later call on it would throw NullPointerException.
	 */
	private LinearLayout linear1;
	private LinearLayout linear2;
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
	private LinearLayout linear71;
	private LinearLayout linear9;
	private LinearLayout linear_title;
	private LinearLayout numberofquestion;
	private LinearLayout linear10;
	private LinearLayout linear72;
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
	private LinearLayout linear73;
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
	private Button next;
	private LinearLayout linear74;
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
	private AdView adview1;
	private TextView textview35;
	private EditText edittext2;
	private Button button20;
	private EditText edittext3;
	private Button button23;
	private Button save_for_later;
	private Button upload_point_board;
	private Button upload_overall_performance;
	private Button button1submitall;
	private LinearLayout linear4;
	private LinearLayout linear3;
	private LinearLayout linear70;
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The superclass call comes first so the AppCompat delegate is set up before
		// setSupportActionBar is used in initialize.
		super.onCreate(_savedInstanceState);
		// After this call the view hierarchy exists, so the lookups in initialize can find their
		// views.
		setContentView(R.layout.test);
		initialize(_savedInstanceState);
		// Firebase is started before initializeLogic, so that hook can use Firebase services.
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Looks up each view into its field; the casts only compile-check, so an id bound to a
	 * different widget type fails with ClassCastException at this point.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		// Once the toolbar is installed here, getSupportActionBar returns it and is non-null for
		// the two calls that follow.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The navigation icon is the up arrow enabled above. Tapping it runs the normal Back
		// handling, which finishes this activity unless something else intercepts Back.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					onBackPressed();
				}
			});
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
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
		linear71 = (LinearLayout) findViewById(R.id.linear71);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear_title = (LinearLayout) findViewById(R.id.linear_title);
		numberofquestion = (LinearLayout) findViewById(R.id.numberofquestion);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear72 = (LinearLayout) findViewById(R.id.linear72);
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
		linear73 = (LinearLayout) findViewById(R.id.linear73);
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
		next = (Button) findViewById(R.id.next);
		linear74 = (LinearLayout) findViewById(R.id.linear74);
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
		// Only the reference is taken here; the ad view shows nothing until an ad request is
		// loaded into it.
		adview1 = (AdView) findViewById(R.id.adview1);
		textview35 = (TextView) findViewById(R.id.textview35);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		button20 = (Button) findViewById(R.id.button20);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		button23 = (Button) findViewById(R.id.button23);
		save_for_later = (Button) findViewById(R.id.save_for_later);
		upload_point_board = (Button) findViewById(R.id.upload_point_board);
		upload_overall_performance = (Button) findViewById(R.id.upload_overall_performance);
		button1submitall = (Button) findViewById(R.id.button1submitall);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear70 = (LinearLayout) findViewById(R.id.linear70);
	}
	
	/**
	 * Runs last in onCreate, after the views are bound and Firebase is started, so code added here
	 * can use both.
	 */
	private void initializeLogic() {
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context rather than the activity. The short toast is not tied to
		// this screen's window and may still show after the activity closes.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills the array with x at index 0 and y at index 1, measured in
		// pixels from the window's top-left corner rather than the screen's.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same lookup as getLocationX, but returns the vertical coordinate at index 1.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// A new Random is created on each call, so nothing is seeded or kept between calls.
		Random random = new Random();
		// Both ends are inclusive. For min 3 and max 5, nextInt(3) gives 0 to 2, and adding 3
		// yields 3 to 5. If max is below min the bound is zero or negative and nextInt throws
		// IllegalArgumentException. The same happens when max minus min plus one overflows int, as
		// with min Integer.MIN_VALUE and max 0.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array can hold entries whose value is false for rows that were checked and later
		// unchecked, so each entry is tested below. It is null when the list's choice mode is
		// none, and then the loop's size call throws.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for(int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// Keeps only true entries. For entries {1: true, 4: false, 7: true} the result is
			// [1.0, 7.0]; with nothing checked the result is an empty list.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	
	@Deprecated
	public float getDip(int _input){
		// Scales by the display density. With density 2.0, an input of 16 dp gives 32.0 pixels; a
		// negative input gives a negative pixel value.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels from the current resources' metrics, so it swaps with the height when
		// the device rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Height in pixels, read the same way as the width, so it follows the current orientation.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
