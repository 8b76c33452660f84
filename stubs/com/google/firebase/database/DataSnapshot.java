// Part of the in-memory Realtime Database replacement (see FirebaseDatabase): one child's key and
// a copy of its value at the time of the event.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	/** The child's children as a map; the code only reads nodes whose children are values. */
	public <T> T getValue(GenericTypeIndicator<T> type) {
		if (!(value instanceof Map)) {
			return null;
		}
		return (T) new HashMap<>((Map<String, Object>) DatabaseReference.copy(value));
	}
}
