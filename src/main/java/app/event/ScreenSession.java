/*
 * A mutable record with public fields; touches and actions are final lists created empty, so only
 * their contents change.
 */
package app.event;

import app.action.ScreenActionItem;

import java.util.ArrayList;

/**
 * What was recorded while one screen was tracked: its name, start and length in seconds, the
 * touches and the recognised gestures.
 */
public final class ScreenSession {
    public String name;
    public float startTime;
    public float duration;
    public final ArrayList<TouchAction> touches = new ArrayList<>();
    public final ArrayList<ScreenActionItem> actions = new ArrayList<>();
}
