/*
 * Displays a quiz result taken entirely from string extras: the title, the points, the percentage
 * with " %" appended, and "correct / played". Nothing is computed here.
 */
package com.easy.pedia;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

/**
 * The result of a submitted quiz, from the extras QuizReviewActivity gives it.
 */
public class ResultsActivity extends AppCompatActivity {

	private TextView title;
	private TextView points;
	private TextView percentage;
	private TextView correct;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.results);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		title = (TextView) findViewById(R.id.title);
		points = (TextView) findViewById(R.id.points);
		percentage = (TextView) findViewById(R.id.percentage);
		correct = (TextView) findViewById(R.id.correct);
	}

	private void initializeLogic() {
		title.setText(getIntent().getStringExtra("title"));
		points.setText(getIntent().getStringExtra("point"));
		// percentage, correct and played are concatenated, so all three must be present; a missing
		// one is null and the concat call throws.
		percentage.setText(getIntent().getStringExtra("percentage").concat(" %"));
		// correct "7" and played "10" show as "7 / 10".
		correct.setText(getIntent().getStringExtra("correct").concat(" / ").concat(getIntent().getStringExtra("played")));
	}
}
