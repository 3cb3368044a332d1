/*
 * Writes each message to the Android log under the "Recorder" tag, once per entry in levels. By
 * default only ERROR is listed; an empty array logs nothing.
 */
package app.log;

import android.util.Log;

/**
 * The recorder's internal log: each message is written at every level listed in levels.
 */
public final class EventLogger {

    public enum LogLevel {
        DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    public static LogLevel[] levels = {LogLevel.ERROR};

    public static void log(String message) {
        for (LogLevel level : levels) {
            Log.println(level.priority, "Recorder", message);
        }
    }
}
