// Part of the in-memory Realtime Database replacement (see FirebaseDatabase): names the type that
// DataSnapshot.getValue returns.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
