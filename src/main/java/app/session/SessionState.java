/*
 * Keeps process-wide static state: an enabled flag and a queue of SessionData objects.
 */
package app.session;

import app.model.SessionData;

import java.util.ArrayList;

public final class SessionState {
    public static boolean enabled;

    public static ArrayList<SessionData> sessionQueue = new ArrayList<>();

}
