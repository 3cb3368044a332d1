/*
 * Adds an event to the shared TouchSessionRecorder's events list and writes an info line with its
 * name.
 */
package app.logging;

import android.util.Log;

import app.event.TimelineEvent;
import app.timeline.TouchSessionRecorder;

/**
 * Logs an event of the session: it joins the timeline's events, which the session file exports.
 */
public final class EventLogger {

    public static void logEvent(TimelineEvent event) {
        TouchSessionRecorder recorder = TouchSessionRecorder.getInstance();
        // Locks the list itself, so the add cannot interleave with other code that synchronizes on
        // the same list.
        synchronized (recorder.events) {
            recorder.events.add(event);
        }
        Log.i("Recorder", "event " + event.name);
    }
}
