/*
 * Pre-fills eight text fields from eight separate SharedPreferences files, each holding one "text"
 * entry. On Save it merges all eight values into quizqq/<position>, where position is read from
 * the "edit" preferences, and then closes. No database read happens here, so the fields show
 * whatever was last stored in preferences rather than the live record. updateChildren only touches
 * these eight keys and leaves any others in the node as they are.
 */
package com.easy.pedia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

/**
 * Edits the question that QuizReviewActivity's edit icon stored in SharedPreferences, and saves
 * it back into quizqq under the stored child key.
 */
public class EditActivity extends AppCompatActivity {

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	/**
	 * Scratch map, rebuilt on each save.
	 */
	private HashMap<String, Object> m = new HashMap<>();

	private EditText question;
	private EditText a;
	private EditText b;
	private EditText c;
	private EditText d;
	private EditText e;
	private EditText exp;
	private EditText answer;
	private Button save;

	private SharedPreferences edit;
	private DatabaseReference quizqq = _firebase.getReference("quizqq");

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.edit);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		question = (EditText) findViewById(R.id.question);
		a = (EditText) findViewById(R.id.a);
		b = (EditText) findViewById(R.id.b);
		c = (EditText) findViewById(R.id.c);
		d = (EditText) findViewById(R.id.d);
		e = (EditText) findViewById(R.id.e);
		exp = (EditText) findViewById(R.id.exp);
		answer = (EditText) findViewById(R.id.answer);
		save = (Button) findViewById(R.id.save);
		// The "edit" file supplies only the child key that the save writes to.
		edit = getSharedPreferences("edit", Activity.MODE_PRIVATE);

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A new map per click, so values from an earlier save cannot carry into this one.
				m = new HashMap<>();
				m.put("question", question.getText().toString());
				m.put("a", a.getText().toString());
				m.put("b", b.getText().toString());
				m.put("c", c.getText().toString());
				m.put("d", d.getText().toString());
				m.put("e", e.getText().toString());
				m.put("exp", exp.getText().toString());
				m.put("answer", answer.getText().toString());
				// The write is not awaited: the toast and finish() run at once, whether or not the
				// update later succeeds.
				quizqq.child(edit.getString("position", "")).updateChildren(m);
				m.clear();
				SketchwareUtil.showMessage(getApplicationContext(), "question saved");
				finish();
			}
		});
	}

	private void initializeLogic() {
		// Each field reads its own preferences file. The file names are used exactly as written,
		// so "A" is distinct from "a", and the answer comes from "correct". A missing file or key
		// gives an empty field.
		question.setText(getSharedPreferences("qu", Activity.MODE_PRIVATE).getString("text", ""));
		a.setText(getSharedPreferences("A", Activity.MODE_PRIVATE).getString("text", ""));
		b.setText(getSharedPreferences("b", Activity.MODE_PRIVATE).getString("text", ""));
		c.setText(getSharedPreferences("c", Activity.MODE_PRIVATE).getString("text", ""));
		d.setText(getSharedPreferences("d", Activity.MODE_PRIVATE).getString("text", ""));
		e.setText(getSharedPreferences("e", Activity.MODE_PRIVATE).getString("text", ""));
		exp.setText(getSharedPreferences("exp", Activity.MODE_PRIVATE).getString("text", ""));
		answer.setText(getSharedPreferences("correct", Activity.MODE_PRIVATE).getString("text", ""));
	}
}
