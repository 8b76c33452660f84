// Replacement for the Firebase Realtime Database, a server this machine can't have. It keeps one
// in-memory tree for the app's process and tells child listeners of every change, each event
// posted to the main thread so that it runs after the call that caused it returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

	private static final FirebaseDatabase instance = new FirebaseDatabase();
	final Map<String, Object> root = new TreeMap<>();
	final List<DatabaseReference.Registration> registrations = new ArrayList<>();
	private long lastPushTime;
	private int pushCount;

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, DatabaseReference.split(path));
	}

	/** Forgets the whole tree and every listener, as a fresh server and process would have. */
	public static void reset() {
		instance.root.clear();
		instance.registrations.clear();
	}

	/** A new key, unique and later in sort order than every key made before it. */
	synchronized String nextPushKey() {
		long now = System.currentTimeMillis();
		if (now > lastPushTime) {
			lastPushTime = now;
			pushCount = 0;
		}
		return String.format("-%013d%05d", lastPushTime, pushCount++);
	}

	void post(Runnable event) {
		new Handler(Looper.getMainLooper()).post(event);
	}
}
