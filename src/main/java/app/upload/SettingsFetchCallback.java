/*
 * Handles the response to a settings request and ends the fetch on the recorder. A 200 response
 * with a JSON body is applied on the main thread through UxRecorder.applySettings, then cached
 * without its s3 and sessionId entries as the "settings" string in the UXCamPreferences shared
 * preferences. Failures log to Outline and as a debug event, then call finishFetch. Non-200 and
 * unsuccessful responses clear SessionManager.settingsFetching before finishFetch, and an
 * unsuccessful one also logs the session start event.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.SessionManager;
import app.logging.EventLogger;
import app.network.HttpCallback;
import app.network.HttpResponse;
import app.outline.Outline;
import app.util.AppUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsFetchCallback implements HttpCallback {

    public final UxRecorder recorder;

    public SettingsFetchCallback(UxRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onFailure(IOException exception) {

        Outline.builder("okhttp", "onFailure ").append(exception.getMessage());

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("reason", exception.getMessage());
        AppUtils.logDebugEvent(recorder.context, "verificationFailed", properties);

        recorder.finishFetch();
    }

    @Override
    public final void onResponse(HttpResponse response) {

        if (response.isSuccessful()) {
            if (response.code == HttpURLConnection.HTTP_OK) {
                try {
                    JSONObject json = new JSONObject(response.body.string());
                    // The work is queued on the main looper, so applying and caching run after
                    // this call has returned.
                    new Handler(Looper.getMainLooper()).post(() -> {

                        UxRecorder.applySettings(recorder, json, false);

                        // Cached settings keep no per-session data
                        try {

                            // The same json instance was already applied, so removing keys here
                            // does not affect applySettings; a missing data object skips both
                            // removals, but the save below still runs.
                            json.getJSONObject("data").remove("s3");
                            json.getJSONObject("data").remove("sessionId");

                        } catch (JSONException ignored) {
                        }

                        // apply() writes asynchronously, and the cached value is the whole
                        // response minus the two removed keys.
                        recorder.context.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE)
                                .edit()
                                .putString("settings", json.toString())
                                .apply();
                    });
                    // This returns before finishFetch, which applySettings runs. A body that is not
                    // JSON, failures and non-200 responses reach it below.
                    return;
                } catch (JSONException exception) {
                    // A body that is not JSON skips both applySettings and clearing
                    // settingsFetching, and only reaches finishFetch.
                    exception.printStackTrace();
                }
            } else {
                // Covers successful codes other than 200, for example 204.
                SessionManager.getInstance().settingsFetching = false;
            }
        } else {
            SessionManager.getInstance().settingsFetching = false;
            EventLogger.logEvent(UxRecorder.sessionStartEvent);
        }

        recorder.finishFetch();
    }

}
