/*
 * Turns on session recording for an application and follows its activities through lifecycle
 * callbacks. initialize finds the running Application by reflection and hands it to start. start
 * registers this object for lifecycle callbacks, publishes the context, stores the storage choice,
 * resets the recorders and builds a fresh UxRecorder that fetches its settings. A count of started
 * activities then marks where a session begins (0 to 1) and ends (1 to 0). Each resumed activity's
 * window gets its touch-wrapping callback.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import app.session.ActivityUtils;
import app.session.SessionState;
import app.timeline.TouchSessionRecorder;
import app.upload.UxRecorder;
import app.util.AppUtils;

import com.recorder.RecorderState;
import com.recorder.WindowCallbackWrapper;
import com.recorder.device.DeviceInfo;
import com.recorder.screen.capture.CaptureState;

/**
 * Starts the session recorder and follows the app's activities: the one in front is the current
 * screen, its window's touches are recorded, and when the last one stops the session is saved and
 * the waiting sessions are verified.
 */
public final class SessionManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Made lazily by the synchronized getInstance, so every caller shares one manager and one
     * started-activity count.
     */
    private static SessionManager instance;

    /** True while the settings request to the recorder's server runs. */
    public volatile boolean settingsFetching;

    private Application application;
    private UxRecorder recorder;
    /**
     * Activities between onStart and onStop; it is reset to 0 on every start.
     */
    private int startedActivities;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Starts recording for the app key. useExternalStorage keeps the session files on external
     * storage when it is mounted (AppUtils.getRootPath). Called again in the same application
     * with the same key, it does nothing.
     */
    public static void initialize(String appKey, boolean useExternalStorage) throws ReflectiveOperationException {
        // Callers have no context to give: the running application is asked for it.
        Application application = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        // Reflection is needed because ActivityThread is hidden from the public SDK; a missing
        // class or method surfaces as the declared ReflectiveOperationException.
        getInstance().start(application, appKey, useExternalStorage);
    }

    /** The recorder of the running session, made by initialize. */
    public UxRecorder getRecorder() {
        return recorder;
    }

    private synchronized void start(Application app, String appKey, boolean useExternalStorage) {
        // Re-initialising with the same application and key keeps the running recorder and
        // session; a different key falls through and replaces the recorder.
        if (app == application && recorder != null && recorder.appKey.equals(appKey)) {
            return;
        }
        // Registers with a new application only after unregistering from the old one, so callbacks
        // are never counted twice.
        if (app != application) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            app.registerActivityLifecycleCallbacks(this);
            application = app;
        }
        AppCore.setContext(app);
        ActivityUtils.context = app;
        app.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean(ActivityUtils.useExternalStorageKey, useExternalStorage).apply();
        DeviceInfo.appDeviceId = AppUtils.getDeviceId(app);
        // Resetting here means stops of activities started before this call arrive at 0, and the
        // guard in onActivityStopped ignores them.
        startedActivities = 0;
        TouchSessionRecorder.getInstance().reset();
        SessionState.enabled = true;
        RecorderState.value = "idle";
        recorder = new UxRecorder(app, appKey);
        recorder.fetchSettings();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value: the first start (0 to 1) opens a session, and a
        // second activity (1 to 2) does not.
        if (startedActivities++ == 0) {
            // A new session: its clock starts with its first screen.
            ActivityUtils.startClock();
            CaptureState.pauseForAnotherApp = false;
            RecorderState.value = "recording";
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityUtils.setCurrentActivity(activity);
        Window window = activity.getWindow();
        // Resume runs again every time the screen returns, so without this check each resume would
        // nest one more wrapper around the callback.
        if (!(window.getCallback() instanceof WindowCallbackWrapper)) {
            window.setCallback(new WindowCallbackWrapper(window.getCallback()));
        }
        if (SessionState.enabled) {
            // A null name makes the screen's name the current activity's class name.
            TouchSessionRecorder.getInstance().trackScreen(activity, null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The first test keeps the count from going below zero; only the stop that brings it from
        // 1 to 0 ends the session.
        if (startedActivities > 0 && --startedActivities == 0) {
            CaptureState.pauseForAnotherApp = true;
            RecorderState.value = "stopped";
            recorder.endSession();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
