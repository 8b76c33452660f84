/*
 * Signs in with the typed email and password through FirebaseAuth. On success it opens
 * MainPageActivity and finishes, so Back does not return to this screen; on failure it toasts the
 * exception's message. The completion listener is assigned after the click handler is installed,
 * but it is only read when the button is clicked, by which time it exists.
 */
package com.easy.pedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The launcher: signs a user in with email and password and opens MainPageActivity. Sign-out in
 * MainPageActivity comes back here.
 */
public class MainActivity extends AppCompatActivity {

	private EditText email;
	private EditText password;
	private Button login;

	private FirebaseAuth auth;
	/**
	 * Assigned later in initialize; read only inside the click handler.
	 */
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;

	/**
	 * One Intent reused for the navigation after sign-in.
	 */
	private Intent i = new Intent();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		email = (EditText) findViewById(R.id.email);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		auth = FirebaseAuth.getInstance();

		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Registering with the activity as scope means the listener is dropped if the
				// activity stops before the task completes.
				auth.signInWithEmailAndPassword(email.getText().toString(), password.getText().toString()).addOnCompleteListener(MainActivity.this, _auth_sign_in_listener);
			}
		});

		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				// Empty when the task carries no exception, so a failure without a message shows
				// an empty toast.
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				if (_success) {
					i.setClass(getApplicationContext(), MainPageActivity.class);
					startActivity(i);
					// Removes the login screen from the back stack.
					finish();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), _errorMessage);
				}
			}
		};
	}

	private void initializeLogic() {
	}
}
