/*
 * Each call opens the default preferences of the given context; apply updates memory at once and
 * writes to disk in the background.
 */
package util.storage.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's one preference store: string and int values in the default shared preferences, so a
 * value saved by one screen is read by every other.
 */
public class PrefsHelper {

    public static void save(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void save(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * The string saved under the key, or "" when none is.
     */
    public static String get(String key, Context context) {
        // A key saved as an int by the other save makes getString throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
