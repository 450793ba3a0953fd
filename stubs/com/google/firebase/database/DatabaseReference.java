/*
 * Stand-in for the Firebase realtime database's reference to one path: setValue keeps the value
 * under the full path in FirebaseDatabase's memory and logs the write.
 */
package com.google.firebase.database;

import android.util.Log;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * Unlike Firebase, this setValue returns no Task and sends nothing to a server.
     */
    public void setValue(Object value) {
        database.values.put(path, value);
        Log.i("FirebaseDatabase", "set " + path + " = " + value);
    }
}
