// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database SDK).
// The in-memory database never fails a read, so nothing creates one.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
