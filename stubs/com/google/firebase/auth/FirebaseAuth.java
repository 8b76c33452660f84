// Stand-in for Firebase Authentication, a sign-in service this machine can't reach. It keeps the
// signed-in user in memory: any non-empty email and password sign in, each email with its own
// stable uid; an empty one fails the task with a message. Nothing is checked against a server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

	private static final FirebaseAuth instance = new FirebaseAuth();
	private FirebaseUser currentUser;

	public static FirebaseAuth getInstance() {
		return instance;
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
		if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
			return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
		}
		currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""), email.trim());
		return Tasks.forResult((AuthResult) new AuthResult() {
		});
	}

	public void signOut() {
		currentUser = null;
	}
}
