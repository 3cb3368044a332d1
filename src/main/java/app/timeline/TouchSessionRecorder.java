/*
 * Records touches and screen actions per screen on a process-wide singleton and turns them into
 * JSON. trackScreen opens a new ScreenSession whenever the screen name differs from the last one,
 * sets the previous session's duration, and points the shared GestureListener at the current
 * session so later gestures land there. exportTimeline walks the sessions in order, shifts touch
 * times by the static timeOffset and writes values rounded to three decimals. It then clears the
 * offset and installs a fresh singleton that keeps only the events list, so exports come after the
 * tracking calls they cover.
 */
package app.timeline;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.AppCore;
import app.event.ScreenSession;
import app.event.TimelineEvent;
import app.event.TouchAction;
import app.log.EventLogger;
import app.log.EventLogger.LogLevel;
import app.action.ScreenActionItem;
import app.session.ActivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TouchSessionRecorder {
    /**
     * Set in the static block from AppCore's simple name, not from this class's name.
     */
    public static String tag;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * recorder.
     */
    public static volatile TouchSessionRecorder instance;
    /**
     * One listener serves every tracked screen; its session field decides which session incoming
     * gestures are added to.
     */
    public GestureListener gestureListener;
    public static int coveredHeight;
    public ArrayList events;
    public ArrayList screens;
    /**
     * Seconds subtracted from touch and session times during export; reset to 0 after every
     * export, and early when the first session's duration is smaller than it.
     */
    public static float timeOffset;

    static {
        tag = AppCore.class.getSimpleName();
        instance = null;
        coveredHeight = 0;
        TouchSessionRecorder.timeOffset = 0f;
    }

    public TouchSessionRecorder() {
        this.events = new ArrayList();
        this.screens = new ArrayList();
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void trackScreen(final Context context, final String trackingName) {
        GestureListener gestureListener = null;


        // Reuses the singleton's listener when it has one, so consecutive screens share one
        // listener object.
        if (getInstance().gestureListener == null) {
            gestureListener = new GestureListener();
        } else {
            gestureListener = getInstance().gestureListener;
        }

        this.gestureListener = gestureListener;

        GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setOnDoubleTapListener(gestureListener);
        new ScaleGestureDetector(context, gestureListener);


        String name = null;
        // A null or empty name falls back to the simple class name of the current activity.
        if (trackingName == null || trackingName.isEmpty()) {
            name = ActivityUtils.getCurrentActivity().getClass().getSimpleName();
        } else {
            name = trackingName;
        }


        ScreenSession session;
        // Only the most recent session is compared, ignoring case: tracking "Home" then "home"
        // continues one session, but "Home", "Cart", "Home" creates three.
        if (screens.isEmpty() == false && name.equalsIgnoreCase(((ScreenSession) screens.get(screens.size() - 1)).name)) {
            session = (ScreenSession) screens.get(screens.size() - 1);
        } else {
            session = new ScreenSession();
            session.name = name;

            float timeStart = ActivityUtils.getTimeOffset(AppCore.getContext(), Calendar.getInstance());
            // The first session is pinned to 0, so the timeline starts at zero.
            if (screens.isEmpty()) {
                // first session
                timeStart = 0f;
            }

            session.startTime = timeStart;

            // Closes the previous session; with a previous start of 2.0 and a new start of 5.5,
            // its duration becomes 3.5.
            if (getInstance().screens.size() > 0) {
                ScreenSession lastSession = getInstance().gestureListener.session;
                lastSession.duration = timeStart  - lastSession.startTime;
            }

            this.screens.add(session);


        }

        // From here on the listener records into this session, whether it is reused or new.
        gestureListener.session = session;


    }


    /**
     * Returns null when no screens were recorded; otherwise one object per session with the keys
     * screenActions, cor, at, vt and an. It calls reset in both cases.
     */
    public final JSONArray exportTimeline() {
        // exports json data from screens
        Iterator iter = null;
        JSONArray jsonArrayScreens = null;


        if (this.screens.isEmpty() == false) {

            iter = this.screens.iterator();
            jsonArrayScreens = new JSONArray();
            ScreenSession session = null;

            try {

                boolean first = true;

                while (iter.hasNext()) {

                    JSONObject jsonScreenSession = new JSONObject();


                    session = (ScreenSession) iter.next();


                    Iterator touchIter = session.touches.iterator();


                    JSONArray jsonTouches = new JSONArray();


                    // If the first session's duration minus the offset would be negative, the
                    // offset drops to 0 for every session in this export.
                    if (first && session.duration - TouchSessionRecorder.timeOffset < 0) {
                        TouchSessionRecorder.timeOffset = 0f;
                    }

                    JSONObject va = new JSONObject();
                    // Locale.ENGLISH keeps '.' as the decimal separator, so Float.valueOf can
                    // parse the formatted string back.
                    va.put("va", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", new Object[]{session.startTime})));
                    jsonTouches.put(va);


                    JSONArray jsonCoordinates = new JSONArray();
                    JSONArray jsonActions = new JSONArray();

                    TouchAction before = null;
                    while (touchIter.hasNext()) {

                        TouchAction touch = (TouchAction) touchIter.next();
                        JSONArray jsonFromCoordinate = new JSONArray();


                        // Each touch row is x, y, pressure, type, down flag as 1 or 0, time, then
                        // the child actions.
                        jsonFromCoordinate.put(touch.x);
                        jsonFromCoordinate.put(touch.y);
                        jsonFromCoordinate.put(touch.pressure);
                        jsonFromCoordinate.put(touch.type);
                        jsonFromCoordinate.put(touch.isDown.booleanValue() ? 1 : 0);

                        float timeOffset = 0;
                        // A negative offset is treated as 0.
                        if (TouchSessionRecorder.timeOffset >= 0) {
                            timeOffset = TouchSessionRecorder.timeOffset;
                        }

                        // Shifts the stored times in place, so the touch objects themselves
                        // change; a time of 3.2 with an offset of 1.0 becomes 2.2.
                        touch.setTime(touch.time - timeOffset);

                        for (TouchAction child : touch.children) {
                            child.setTime(child.time - timeOffset);
                        }


                        // Negative shifted times are written as 0.
                        jsonFromCoordinate.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", new Object[]{touch.time >= 0 ? touch.time : 0})));

                        if (before != null && before.time <= touch.time) {
                            String msg = "No TIMELINE ERROR. " + before.time + "<=" + touch.time;

                        }
                        before = touch;


                        JSONArray jsonActionsSub = new JSONArray();
                        // Each child row is type, time, x, y.
                        for (TouchAction child : touch.children) {
                            JSONArray jsonChildAction = new JSONArray();

                            jsonChildAction.put(child.type);
                            jsonChildAction.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", new Object[]{child.time})));

                            jsonChildAction.put(child.x);
                            jsonChildAction.put(child.y);

                            jsonActionsSub.put(jsonChildAction);
                        }

                        // Touches at time 0 or earlier are dropped, except ACTION_HOVER_EXIT ones.
                        if (touch.time > 0 || touch.type == MotionEvent.ACTION_HOVER_EXIT) {
                            jsonFromCoordinate.put(jsonActionsSub);
                            jsonCoordinates.put(jsonFromCoordinate);
                        }


                    }


                    // Actions serialize through their own toJson, in list order.
                    Iterator iterAction = session.actions.iterator();
                    ScreenActionItem action = null;
                    while (iterAction.hasNext()) {
                        action = (ScreenActionItem) iterAction.next();
                        JSONObject jsonItem = action.toJson();
                        jsonActions.put(jsonItem);
                    }
                    jsonScreenSession.put("screenActions", jsonActions);


                    jsonScreenSession.put("cor", jsonCoordinates);

                    // With a start of 0.5 and an offset of 1.0 the result is -0.5, which is
                    // written as 0.
                    float time = session.startTime - TouchSessionRecorder.timeOffset;
                    jsonScreenSession.put("at", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", new Object[]{time >= 0 ? time : 0})));


                    // The first session loses the offset and the last gains it back. A lone
                    // session is both first and last, so a duration of 10 with an offset of 2
                    // still gives 10.
                    float sessionLength = session.duration;

                    if (first) {
                        sessionLength = sessionLength - TouchSessionRecorder.timeOffset;
                    }

                    if (!iter.hasNext()) {
                        // last
                        sessionLength = sessionLength + TouchSessionRecorder.timeOffset;
                    }

                    if (first) {
                        first = false;
                    }

                    jsonScreenSession.put("vt", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", new Object[]{sessionLength})));

                    jsonScreenSession.put("an", session.name);


                    jsonArrayScreens.put(jsonScreenSession);
                }
            } catch (JSONException e) {
                // A JSONException ends the loop early, and sessions already added stay in the
                // returned array.
                EventLogger.log(tag);
                String msg = e.getMessage();
            }

            // Cleared so the next export starts unshifted.
            TouchSessionRecorder.timeOffset = 0;

        }

        this.reset();

        return jsonArrayScreens;

    }


    /**
     * Produces one entry per stored event, in list order; a null event makes requireNonNull throw
     * NullPointerException, which the JSONException handler does not catch.
     */
    public final JSONArray exportEvents() {
        // exports json data from events
        Iterator iter = this.events.iterator();
        JSONArray jsonArray = new JSONArray();
        try {

            while (iter.hasNext()) {
                JSONObject jsonEvent = new JSONObject();


                Objects.requireNonNull((TimelineEvent) iter.next());


                jsonEvent.put("name", null);


                jsonEvent.put("time", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", new Object[]{Float.valueOf(0)})));

                jsonArray.put(jsonEvent);
            }


        } catch (JSONException e) {
            String msg = e.getMessage();
            LogLevel[] levels = EventLogger.levels;
        }
        return jsonArray;

    }


    /**
     * Locks on AppCore.class, and checks again inside the lock so that two racing threads create
     * only one recorder.
     */
    public static TouchSessionRecorder getInstance() {
        if (TouchSessionRecorder.instance == null) {
            synchronized (AppCore.class) {
                if (TouchSessionRecorder.instance == null) {
                    TouchSessionRecorder.instance = new TouchSessionRecorder();
                }
            }
        }
        return TouchSessionRecorder.instance;
    }


    /**
     * The replacement shares the same events list but starts with empty screens and no listener,
     * so the next trackScreen creates a listener and a session starting at 0.
     */
    public final void reset() {

        TouchSessionRecorder newRecorder = new TouchSessionRecorder();
        newRecorder.events = this.events; // init with last events
        TouchSessionRecorder.instance = newRecorder;

        // Afterwards this old instance cannot track or export screens again; callers must go
        // through getInstance.
        this.screens = null;
    }
}
