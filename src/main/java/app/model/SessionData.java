/*
 * A mutable record for one saved session: the id and file are set at creation and the server
 * fields later. The uploading flag is volatile, so a change on one thread is seen by a read on
 * another.
 */
package app.model;

import org.json.JSONObject;

import java.io.File;

/**
 * A saved session (its file id.usid) on its way through verification: the server gives it a
 * sessionId and the s3 record of where it belongs.
 */
public final class SessionData {
    public final String id;
    public File file;
    public String sessionId;
    public JSONObject s3;
    private volatile boolean uploading;

    public SessionData(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean isUploading() {
        return uploading;
    }
}
