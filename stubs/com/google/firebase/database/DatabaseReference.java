// Part of the in-memory Realtime Database replacement (see FirebaseDatabase): a path in the tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

	private final FirebaseDatabase db;
	private final List<String> path;

	DatabaseReference(FirebaseDatabase db, List<String> path) {
		this.db = db;
		this.path = path;
	}

	static List<String> split(String path) {
		List<String> parts = new ArrayList<>();
		for (String part : path.split("/")) {
			if (!part.isEmpty()) {
				parts.add(part);
			}
		}
		return parts;
	}

	public DatabaseReference child(String pathString) {
		List<String> childPath = new ArrayList<>(path);
		childPath.addAll(split(pathString));
		return new DatabaseReference(db, childPath);
	}

	public DatabaseReference push() {
		return child(db.nextPushKey());
	}

	public String getKey() {
		return path.isEmpty() ? null : path.get(path.size() - 1);
	}

	/** Merges the given children into this node, creating it where it is missing. */
	public void updateChildren(final Map<String, Object> update) {
		// Unlike Firebase, which returns a Task, this returns nothing, and a key containing
		// slashes becomes one literal child here instead of a deeper path.
		write(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> node = db.root;
				for (String part : path) {
					Object next = node.get(part);
					if (!(next instanceof Map)) {
						next = new TreeMap<String, Object>();
						node.put(part, next);
					}
					node = (Map<String, Object>) next;
				}
				for (Map.Entry<String, Object> entry : update.entrySet()) {
					// A null value is stored here, whereas Firebase deletes that child.
					node.put(entry.getKey(), copy(entry.getValue()));
				}
			}
		});
	}

	public void removeValue() {
		write(new Runnable() {
			@Override
			public void run() {
				if (path.isEmpty()) {
					db.root.clear();
					return;
				}
				Object parent = valueAt(path.subList(0, path.size() - 1));
				// An emptied parent stays here as an empty node, whereas Firebase keeps no node
				// without children.
				if (parent instanceof Map) {
					((Map<String, Object>) parent).remove(getKey());
				}
			}
		});
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		Registration registration = new Registration(path, listener);
		db.registrations.add(registration);
		Map<String, Object> children = childrenAt(path);
		String previous = null;
		for (Map.Entry<String, Object> child : children.entrySet()) {
			deliver(registration, Event.ADDED, child.getKey(), child.getValue(), previous);
			previous = child.getKey();
		}
		return listener;
	}

	public void removeEventListener(ChildEventListener listener) {
		for (Registration registration : new ArrayList<>(db.registrations)) {
			if (registration.listener == listener && registration.path.equals(path)) {
				db.registrations.remove(registration);
			}
		}
	}

	/** Runs a change to the tree, then tells each listener what became of the children it watches. */
	private void write(Runnable change) {
		List<Registration> watching = new ArrayList<>(db.registrations);
		List<Map<String, Object>> before = new ArrayList<>();
		for (Registration registration : watching) {
			before.add(childrenAt(registration.path));
		}
		change.run();
		for (int n = 0; n < watching.size(); n++) {
			Registration registration = watching.get(n);
			Map<String, Object> old = before.get(n);
			Map<String, Object> now = childrenAt(registration.path);
			String previous = null;
			for (Map.Entry<String, Object> child : now.entrySet()) {
				if (!old.containsKey(child.getKey())) {
					deliver(registration, Event.ADDED, child.getKey(), child.getValue(), previous);
				} else if (!old.get(child.getKey()).equals(child.getValue())) {
					deliver(registration, Event.CHANGED, child.getKey(), child.getValue(), previous);
				}
				previous = child.getKey();
			}
			for (Map.Entry<String, Object> child : old.entrySet()) {
				if (!now.containsKey(child.getKey())) {
					deliver(registration, Event.REMOVED, child.getKey(), child.getValue(), null);
				}
			}
		}
	}

	private void deliver(final Registration registration, final Event event, String key, Object value, final String previous) {
		final DataSnapshot snapshot = new DataSnapshot(key, value);
		db.post(new Runnable() {
			@Override
			public void run() {
				if (!db.registrations.contains(registration)) {
					return;
				}
				if (event == Event.ADDED) {
					registration.listener.onChildAdded(snapshot, previous);
				} else if (event == Event.CHANGED) {
					registration.listener.onChildChanged(snapshot, previous);
				} else {
					registration.listener.onChildRemoved(snapshot);
				}
			}
		});
	}

	private Object valueAt(List<String> at) {
		Object node = db.root;
		for (String part : at) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(part);
		}
		return node;
	}

	/** A copy of the children of the node at the given path, none where it is not a node. */
	private Map<String, Object> childrenAt(List<String> at) {
		Object node = valueAt(at);
		return node instanceof Map ? (Map<String, Object>) copy(node) : new TreeMap<String, Object>();
	}

	static Object copy(Object value) {
		if (value instanceof Map) {
			// Children sort in plain string order here, whereas Firebase puts integer-like keys
			// first in numeric order.
			Map<String, Object> copy = new TreeMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				copy.put(entry.getKey().toString(), copy(entry.getValue()));
			}
			return copy;
		}
		return value;
	}

	private enum Event { ADDED, CHANGED, REMOVED }

	static class Registration {
		final List<String> path;
		final ChildEventListener listener;

		Registration(List<String> path, ChildEventListener listener) {
			this.path = path;
			this.listener = listener;
		}
	}
}
