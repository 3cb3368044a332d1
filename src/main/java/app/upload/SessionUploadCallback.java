/*
 * Handles the HTTP answer to an upload request for one SessionData. A failure logs the IOException
 * message to Outline and as a debug event through the recorder's context. A 200 response whose
 * JSON status is true or absent passes the server's sessionId to the recorder, logs the session
 * start event, stores the s3 object on the session and clears its uploading flag. Other outcomes,
 * including a JSON error, clear the SessionManager settingsFetching flag.
 */
package app.upload;

import app.SessionManager;
import app.logging.EventLogger;
import app.model.SessionData;
import app.network.HttpCallback;
import app.network.HttpResponse;
import app.outline.Outline;
import app.util.AppUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionUploadCallback implements HttpCallback {

    public final UxRecorder recorder;
    public final SessionData session;

    public SessionUploadCallback(UxRecorder recorder, SessionData sessionData) {
        this.recorder = recorder;
        this.session = sessionData;
    }

    @Override
    public final void onFailure(IOException exception) {
        Outline.builder("okhttp", "onFailure ").append(exception.getMessage());

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("reason", exception.getMessage());
        AppUtils.logDebugEvent(recorder.context, "verifyAndUploadFailure", properties);
    }

    @Override
    public final void onResponse(HttpResponse response) {

        if (response.isSuccessful() && response.code == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject json = new JSONObject(response.body.string());
                // optBoolean defaults to true, so a body with no status counts as accepted, while
                // status false returns without touching settingsFetching.
                if (json.optBoolean("status", true)) {
                    // getJSONObject and getString throw JSONException when data or sessionId is
                    // absent, and that is caught below.
                    recorder.updateSessionId(session.id, json.getJSONObject("data").getString("sessionId"));
                    EventLogger.logEvent(UxRecorder.sessionStartEvent);
                    StringBuilder sb = new StringBuilder("sessionId is ");
                    sb.append(json.optJSONObject("data").getString("sessionId"));
                    // A missing s3 object throws here, before setUploading(false), so the session
                    // stays marked as uploading and settingsFetching is cleared instead.
                    session.s3 = json.optJSONObject("data").getJSONObject("s3");
                    session.setUploading(false);
                }
                return;
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        // Reached by unsuccessful or non-200 responses, and by answers that lack a field.
        SessionManager.getInstance().settingsFetching = false;
    }
}
