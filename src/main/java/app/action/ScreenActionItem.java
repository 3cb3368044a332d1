/*
 * A value object for a single recognised gesture; toJson writes it with its time rounded to
 * milliseconds.
 */
package app.action;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * One gesture recognised on a screen (tap, double tap, long press, scroll, fling, pinch): its name,
 * its time in seconds since the session started and where it happened.
 */
public final class ScreenActionItem {
    public final String name;
    public final float time;
    public final int x;
    public final int y;

    public ScreenActionItem(String name, float time, int x, int y) {
        this.name = name;
        this.time = time;
        this.x = x;
        this.y = y;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        // Locale.ENGLISH keeps the decimal point, so Float.valueOf can parse it back in any
        // locale; 1.23456 becomes "1.235" and then 1.235.
        json.put("time", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", time)));
        json.put("x", x);
        json.put("y", y);
        return json;
    }
}
