/*
 * Immutable holder of an event name for the session timeline.
 */
package app.event;

/**
 * A named event of the session's timeline, such as the session start.
 */
public final class TimelineEvent {
    public final String name;

    public TimelineEvent(String name) {
        this.name = name;
    }
}
