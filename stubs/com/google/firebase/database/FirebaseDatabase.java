/*
 * Stand-in for the Firebase realtime database, which no registry serves: an in-memory tree of
 * values, keyed by their full path, kept for the life of the process. Only the members that the
 * app calls are here.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> values = new HashMap<>();

    /**
     * Unlike Firebase, this works without an initialized FirebaseApp.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
