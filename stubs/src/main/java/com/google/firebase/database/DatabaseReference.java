// Stand-in for the realtime database client's reference to the root: reads the tree once from the
// JSON file that the system property mousawir.database.file names and tells the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    /** Reads the tree once; the listener hears of it on the main thread, as with the real client. */
    public void a(final ValueEventListener listener) {
        Object tree = null;
        String failure = null;
        String path = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            failure = "no database file set for " + url + " (system property " + FirebaseDatabase.FILE_PROPERTY + ")";
        } else {
            try {
                // This stub reads the file on the calling thread and turns any read or parse
                // failure into onCancelled; the real client does its network work on its own
                // threads.
                String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                tree = DataSnapshot.parse(text);
            } catch (IOException | JSONException | RuntimeException e) {
                failure = "cannot read " + path + ": " + e;
            }
        }
        final DataSnapshot snapshot = failure == null ? new DataSnapshot(tree) : null;
        final DatabaseError error = failure == null ? null : new DatabaseError(failure);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onDataChange(snapshot);
                } else {
                    listener.onCancelled(error);
                }
            }
        });
    }
}
