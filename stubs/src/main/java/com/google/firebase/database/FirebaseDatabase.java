// Stand-in for the realtime database client: the database at a URL is read from a JSON file on this
// machine, named by the system property mousawir.database.file (the URL is only the key of the instance).
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "mousawir.database.file";

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * Any string is accepted as the URL here; the real client rejects a URL it cannot parse as a
     * database URL.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = instances.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            instances.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url);
    }
}
