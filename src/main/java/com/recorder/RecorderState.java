/*
 * Volatile, so a change of state written on one thread is seen by every other thread.
 */
package com.recorder;

/**
 * The recorder's global state: "idle" until SessionManager starts it, "recording" while the app
 * has a screen in front, "stopped" once the last screen has stopped and the session is saved.
 */
public final class RecorderState {
    public static volatile String value = "idle";
}
