/*
 * Lists the quizzes (from allquiz) and chapters (from chapters) whose "source" field equals the
 * "source" extra, merged into one list. A tapped row opens QuizReviewActivity in practice ("play")
 * or exam mode. lm and ls are parallel lists: each row's map in lm sits at the same index as its
 * title in ls, which the adapter displays and onItemClick indexes back into. Rows are only
 * appended, through onChildAdded, in callback arrival order, so the two sources can interleave;
 * changes and removals are ignored. Listeners attach in initialize before initializeLogic sets
 * source and the adapter, relying on the first callbacks arriving after onCreate returns.
 */
package com.easy.pedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The quizzes (allquiz) and chapters (chapters) of one source, given as the "source" extra. A tap
 * asks Practice or Exam and opens QuizReviewActivity on the quiz or chapter.
 */
public class McqsMainActivity extends AppCompatActivity {

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	/**
	 * The filter every incoming child is compared against; set from the intent in initializeLogic.
	 */
	private String source = "";
	private HashMap<String, Object> m = new HashMap<>();

	/**
	 * Full row data, index-aligned with ls; only _addRow should append so the two stay in step.
	 */
	private ArrayList<HashMap<String, Object>> lm = new ArrayList<>();
	private ArrayList<String> ls = new ArrayList<>();

	private ListView listview1;

	/**
	 * One Intent reused for every launch; each launch overwrites all seven extras.
	 */
	private Intent i = new Intent();
	private DatabaseReference allquiz = _firebase.getReference("allquiz");
	private ChildEventListener _allquiz_child_listener;
	private DatabaseReference chapters = _firebase.getReference("chapters");
	private ChildEventListener _chapters_child_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mcqs_main);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		listview1 = (ListView) findViewById(R.id.listview1);

		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				// The list position indexes lm directly, which holds because ls and lm grow
				// together.
				final HashMap<String, Object> _row = lm.get(_param3);
				AlertDialog.Builder dialog = new AlertDialog.Builder(McqsMainActivity.this);
				dialog.setTitle(_row.get("title").toString());
				dialog.setPositiveButton("Practice", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_startQuiz(_row, "play");
					}
				});
				dialog.setNegativeButton("Exam", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_startQuiz(_row, "exam");
					}
				});
				dialog.create().show();
			}
		});

		_allquiz_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Children without a source field, or with a different one, are skipped. Matching
				// quiz children must carry key and title, since both are read with toString.
				if (_childValue.containsKey("source") && _childValue.get("source").toString().equals(source)) {
					m = new HashMap<>();
					m.put("key", _childValue.get("key").toString());
					m.put("title", _childValue.get("title").toString());
					// Quiz rows get chapter "?", while chapter rows get key "0" and their name as
					// chapter, so every row carries all four extras that _startQuiz reads.
					m.put("chapter", "?");
					m.put("child", _childKey);
					_addRow(m);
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
		allquiz.addChildEventListener(_allquiz_child_listener);

		_chapters_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childValue.containsKey("source") && _childValue.get("source").toString().equals(source)) {
					m = new HashMap<>();
					m.put("key", "0");
					// Chapter children are titled by their name field; a matching chapter needs a
					// name.
					m.put("title", _childValue.get("name").toString());
					m.put("chapter", _childValue.get("name").toString());
					m.put("child", _childKey);
					_addRow(m);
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
		chapters.addChildEventListener(_chapters_child_listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops callbacks from reaching views of a destroyed activity.
		allquiz.removeEventListener(_allquiz_child_listener);
		chapters.removeEventListener(_chapters_child_listener);
	}

	private void initializeLogic() {
		source = getIntent().getStringExtra("source");
		// The adapter wraps ls itself, so _addRow only has to append and notify.
		listview1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ls));
	}

	/**
	 * Appends one row to both parallel lists and refreshes the list view. For example, a third
	 * matching child becomes lm[2] and ls[2].
	 */
	public void _addRow(final HashMap<String, Object> _row) {
		lm.add(_row);
		ls.add(_row.get("title").toString());
		((ArrayAdapter) listview1.getAdapter()).notifyDataSetChanged();
	}

	public void _startQuiz(final HashMap<String, Object> _row, final String _mode) {
		i.setClass(getApplicationContext(), QuizReviewActivity.class);
		i.putExtra("key", _row.get("key").toString());
		i.putExtra("title", _row.get("title").toString());
		i.putExtra("chapter", _row.get("chapter").toString());
		i.putExtra("child", _row.get("child").toString());
		i.putExtra("source", source);
		i.putExtra("mode", _mode);
		// Passes on this screen's own "name" extra, which is null if the caller sent none.
		i.putExtra("name", getIntent().getStringExtra("name"));
		startActivity(i);
	}
}
