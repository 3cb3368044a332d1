/*
 * Each event reaching onTouchEvent is first stored as touch data, then fed to a gesture detector
 * and a scale detector, whose callbacks add named actions to the same session. The open touch and
 * the scrolled flag carry over between events, so the listener expects one touch stream's events
 * in order. Nothing is recorded while session is null.
 */
package app.timeline;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.Calendar;

import app.AppCore;
import app.action.ScreenActionItem;
import app.event.ScreenSession;
import app.event.TouchAction;
import app.session.ActivityUtils;

/**
 * Collects the touches on the tracked screen into its session: each finger down starts a
 * TouchAction, the later points of that touch become its children, and the gestures recognised
 * on the way become the session's actions.
 */
public final class GestureListener implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    public ScreenSession session;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private TouchAction current;
    private boolean scrolled;

    public void onTouchEvent(MotionEvent event) {
        if (session == null) {
            return;
        }
        // Taken once, so the stored point carries the time the event was seen; actions from the
        // detectors take their own later times.
        float time = now();
        int action = event.getActionMasked();
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean lifted = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // A new parent touch starts on a finger down, or on any event when no touch is open, such
        // as a move after a cancel. For example, down at (10, 20), a move and an up give one
        // parent with two children.
        if (action == MotionEvent.ACTION_DOWN || current == null) {
            current = new TouchAction(x, y, event.getPressure(), action, !lifted, time);
            session.touches.add(current);
            scrolled = false;
        } else {
            current.children.add(new TouchAction(x, y, event.getPressure(), action, !lifted, time));
        }
        // The lift closes the parent as well, so the next event, whatever it is, starts a new
        // parent touch.
        if (lifted) {
            current.isDown = false;
            current = null;
        }
        // Made lazily on the first recorded event; without setOnDoubleTapListener,
        // onSingleTapConfirmed and onDoubleTap would never be called.
        if (gestureDetector == null) {
            Context context = AppCore.getContext();
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            scaleDetector = new ScaleGestureDetector(context, this);
        }
        // The detectors' return values are discarded, so the booleans the callbacks return only
        // matter inside the detectors.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
    }

    private float now() {
        return ActivityUtils.getTimeOffset(AppCore.getContext(), Calendar.getInstance());
    }

    /**
     * Actions are timed when the detector reports them: a confirmed tap arrives only after the
     * double-tap timeout, later than its lift.
     */
    private void addAction(String name, float x, float y) {
        if (session != null) {
            session.actions.add(new ScreenActionItem(name, now(), (int) x, (int) y));
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
        // One scroll action per touch, however many moves it has.
        if (!scrolled) {
            scrolled = true;
            addAction("scroll", event.getX(), event.getY());
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        addAction("longPress", event.getX(), event.getY());
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent event, float velocityX, float velocityY) {
        addAction("fling", event.getX(), event.getY());
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        addAction("tap", event.getX(), event.getY());
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        addAction("doubleTap", event.getX(), event.getY());
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    /**
     * Returning true lets the scale gesture proceed; with false, onScaleEnd would not be called
     * and no pinch would be recorded.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        addAction("pinch", detector.getFocusX(), detector.getFocusY());
    }
}
