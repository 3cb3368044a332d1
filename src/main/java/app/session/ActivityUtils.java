/*
 * Static state shared between the recorder's classes. The context must be set before getBoolean is
 * called, and the front activity is only weakly held. The clock start stays 0 until startClock
 * runs, so offsets are measured from whatever start was last set.
 */
package app.session;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * The recorder's global context, the activity in front, the recorder's preferences and the
 * session clock.
 */
public final class ActivityUtils {
    /** The application context, set by SessionManager.initialize. */
    public static Context context;
    /** Preference key: keep session files on external storage. */
    public static final String useExternalStorageKey = "useExternalStorage";

    /**
     * Weak, so holding the front activity does not keep it from being collected;
     * getCurrentActivity then returns null.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static long clockStart;

    /** Reads a flag of the recorder's preferences (UXCamPreferences). */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return context.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** Starts the session clock now. */
    public static void startClock() {
        clockStart = System.currentTimeMillis();
    }

    /** Seconds from the start of the session clock to the given time. */
    public static float getTimeOffset(Context context, Calendar calendar) {
        // Milliseconds become seconds: a clock started at 5000 ms and a calendar at 7500 ms give
        // 2.5.
        return (calendar.getTimeInMillis() - clockStart) / 1000f;
    }
}
