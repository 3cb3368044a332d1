/*
 * Sinks run in array order on the caller's thread; sinks is a public array, so it can be replaced
 * to add or remove outputs.
 */
package com.recorder.log;

import android.util.Log;

/**
 * The recorder's logging facade: a tag marks a point in the recorder's work and goes to every sink.
 */
public final class Logger {

    /** Receives each tag that is logged. */
    public interface Sink {
        void log(String tag);
    }

    /** By default one sink writes to the Android log. */
    public static Sink[] sinks = {tag -> Log.d("Recorder", tag)};

    public static void tag(String tag) {
        for (Sink sink : sinks) {
            sink.log(tag);
        }
    }
}
