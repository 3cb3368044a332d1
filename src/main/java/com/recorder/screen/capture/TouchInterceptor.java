/*
 * The listener is looked up for each touch and skipped when absent.
 */
package com.recorder.screen.capture;

import android.view.MotionEvent;
import android.view.View;

import app.timeline.GestureListener;
import app.timeline.TouchSessionRecorder;

/**
 * Records the touches on a popup window into the current screen's session; the popup still
 * handles them.
 */
public final class TouchInterceptor implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        GestureListener listener = TouchSessionRecorder.getInstance().gestureListener;
        if (listener != null) {
            listener.onTouchEvent(event);
        }
        // False leaves the touch unconsumed, so the popup's own handling goes on as before.
        return false;
    }
}
