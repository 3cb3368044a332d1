/*
 * Collects text under a fixed tag, and every append logs the whole text so far at debug level.
 * builder alone logs nothing; builder("T", "a").append("b").append("c") logs "ab" and then "abc".
 */
package app.outline;

import android.util.Log;

/**
 * A log line under a tag: each append adds to the text and writes the line so far to the log.
 */
public final class Outline {
    private final String tag;
    private final StringBuilder text;

    private Outline(String tag, String text) {
        this.tag = tag;
        this.text = new StringBuilder(text);
    }

    public static Outline builder(String tag, String text) {
        return new Outline(tag, text);
    }

    public Outline append(String more) {
        text.append(more);
        Log.d(tag, text.toString());
        return this;
    }
}
