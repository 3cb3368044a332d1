// Stand-in for the Google services' checks and log helpers: argument checks that throw, and log lines.
package c.e.b.b.c;

import android.text.TextUtils;
import android.util.Log;

public class a_2 {
    private static final String TAG = "Ads";

    /** Throws when the text is null or empty; returns it otherwise. */
    public static String i(String text) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    /** Throws with the message when the condition does not hold. */
    public static void c(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** Logs an information line. */
    public static void d3(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error with its cause. */
    public static void O2(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
