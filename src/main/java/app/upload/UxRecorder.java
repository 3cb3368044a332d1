/*
 * Settings come from the cache at construction and later from fetchSettings, whose callback hands
 * the answer on. SessionManager's settingsFetching stays true from the request until applySettings
 * gets a live answer or finishFetch is called. When a session ends, endSession writes it to a new
 * .usid file. verifyWaitingSessions then posts every such file not yet in
 * SessionState.sessionQueue, and updateSessionId renames a verified one. The queue is locked
 * around every lookup and insert.
 */
package app.upload;

import android.content.Context;
import android.content.SharedPreferences;

import app.SessionManager;
import app.event.TimelineEvent;
import app.model.SessionData;
import app.network.HttpClient;
import app.session.SessionState;
import app.timeline.TouchSessionRecorder;
import app.util.AppUtils;

import com.recorder.device.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/**
 * The recorder of one app key: it asks its server for the settings, saves each ended session as
 * a .usid file in the device directory and has the server verify the waiting ones.
 */
public final class UxRecorder {
    /** Logged when the server has given a session its id. */
    public static final TimelineEvent sessionStartEvent = new TimelineEvent("sessionStart");

    public final Context context;
    public final String appKey;
    /** The settings the server gave, or null. */
    public JSONObject settings;
    /** The live session's id and s3 record, from the settings answer. */
    public String sessionId;
    public JSONObject s3;

    public UxRecorder(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        // Settings kept from an earlier start apply until the server answers.
        String cached = context.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE).getString("settings", null);
        if (cached != null) {
            try {
                // Applied as cached, so only settings and SessionState.enabled change; a stored
                // string that is not JSON is ignored and the recorder starts without settings.
                applySettings(this, new JSONObject(cached), true);
            } catch (JSONException ignored) {
            }
        }
    }

    /** Asks the server for this key's settings; SettingsFetchCallback takes the answer. */
    public void fetchSettings() {
        // Raised before the post, so the flag is already up when the answer arrives and lowers it.
        SessionManager.getInstance().settingsFetching = true;
        JSONObject body = new JSONObject();
        try {
            body.put("appKey", appKey);
            body.put("deviceId", DeviceInfo.appDeviceId);
            body.put("osVersion", AppUtils.getAndroidVersionName().trim());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HttpClient.post("/v1/settings", body, new SettingsFetchCallback(this));
    }

    /**
     * Applies a settings answer ({"data": {"settings": {...}, "sessionId": ..., "s3": {...}}}).
     * "recording": false in the settings stops screens being tracked. A cached answer (cached
     * true) carries no live session and leaves the fetch running.
     */
    public static void applySettings(UxRecorder recorder, JSONObject json, boolean cached) {
        // Without a data object nothing is applied, but a live answer still ends the fetch below.
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            recorder.settings = data.optJSONObject("settings");
            // Recording stays on when settings or its recording flag is missing; settings of
            // {"recording": false} turn tracking off.
            SessionState.enabled = recorder.settings == null || recorder.settings.optBoolean("recording", true);
            if (!cached) {
                recorder.sessionId = data.optString("sessionId", null);
                recorder.s3 = data.optJSONObject("s3");
            }
        }
        if (!cached) {
            recorder.finishFetch();
        }
    }

    public void finishFetch() {
        SessionManager.getInstance().settingsFetching = false;
    }

    /** Saves the ended session's timeline and events, then verifies every waiting session. */
    public void endSession() {
        JSONArray timeline = TouchSessionRecorder.getInstance().exportTimeline();
        // exportTimeline has made a new recorder that kept the events.
        TouchSessionRecorder next = TouchSessionRecorder.getInstance();
        JSONArray events;
        // Reading and clearing under one lock on the list keeps other code that locks it from
        // adding in between, so the exported events are exactly the ones cleared.
        synchronized (next.events) {
            events = next.exportEvents();
            next.events.clear();
        }
        // No timeline means nothing is saved, but files left by earlier sessions are still
        // verified.
        if (timeline != null) {
            try {
                saveSession(timeline, events);
            } catch (IOException | JSONException e) {
                // A failed write is only logged as a debug event with the exception message;
                // verification of the waiting files still runs.
                AppUtils.logDebugEvent(context, "saveSessionFailure", Collections.singletonMap("reason", e.getMessage()));
            }
        }
        verifyWaitingSessions();
    }

    private void saveSession(JSONArray timeline, JSONArray events) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("appKey", appKey);
        // JSONObject.put with a null value removes the key, so a session saved before the server
        // gave an id has no sessionId field.
        json.put("sessionId", sessionId);
        json.put("deviceId", DeviceInfo.appDeviceId);
        json.put("osVersion", AppUtils.getAndroidVersionName().trim());
        json.put("tablet", AppUtils.isTablet(context));
        json.put("timeline", timeline);
        json.put("events", events);
        File dir = new File(AppUtils.getDeviceDirectory());
        // mkdirs also makes missing parents; if the directory is still absent, the session is not
        // written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, UUID.randomUUID() + ".usid"))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Sends each .usid file of the device directory that is not on its way yet to verification. */
    public void verifyWaitingSessions() {
        File[] files = new File(AppUtils.getDeviceDirectory()).listFiles(new UsidFileFilter(this));
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Strips the suffix: abc.usid gives the id abc.
            String id = file.getName().substring(0, file.getName().length() - ".usid".length());
            SessionData session;
            // Lookup and insert share one lock, so two overlapping calls cannot queue the same
            // file twice; a file whose id is already queued is skipped.
            synchronized (SessionState.sessionQueue) {
                if (findSession(id) != null) {
                    continue;
                }
                session = new SessionData(id, file);
                session.setUploading(true);
                SessionState.sessionQueue.add(session);
            }
            JSONObject body = new JSONObject();
            try {
                body.put("appKey", appKey);
                body.put("deviceId", DeviceInfo.appDeviceId);
                body.put("id", id);
                body.put("md5", AppUtils.getMd5(file));
                body.put("size", file.length());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            HttpClient.post("/v1/sessions/verify", body, new SessionUploadCallback(this, session));
        }
    }

    /**
     * Gives the session the id its server chose. Its file is renamed sessionId.session, so it no
     * longer waits for verification.
     */
    public void updateSessionId(String id, String sessionId) {
        SessionData session;
        synchronized (SessionState.sessionQueue) {
            // Locked like every other use of the queue; an unknown id is ignored.
            session = findSession(id);
        }
        if (session == null) {
            return;
        }
        session.sessionId = sessionId;
        File verified = new File(session.file.getParentFile(), sessionId + ".session");
        // If the rename fails the session keeps its .usid file, but it is still queued, so
        // verifyWaitingSessions skips it.
        if (session.file.renameTo(verified)) {
            session.file = verified;
        }
    }

    /**
     * A linear scan by id; callers must hold the sessionQueue lock, as both do.
     */
    private static SessionData findSession(String id) {
        for (SessionData session : SessionState.sessionQueue) {
            if (session.id.equals(id)) {
                return session;
            }
        }
        return null;
    }
}
