// Part of the in-memory Realtime Database replacement (see FirebaseDatabase). The in-memory tree
// never refuses a read, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {

	private final int code;
	private final String message;

	DatabaseError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
