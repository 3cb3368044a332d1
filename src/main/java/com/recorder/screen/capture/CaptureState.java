/*
 * Static fields read by capture code across threads. pauseForAnotherApp is volatile, so a change
 * is seen at once, and entries of occludedViews read null once their view is collected.
 */
package com.recorder.screen.capture;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Global state of the screen capture.
 */
public final class CaptureState {
    public static CaptureConfig config = new CaptureConfig();
    /** True while another app is in front (no screen of this app is started). */
    public static volatile boolean pauseForAnotherApp;
    /** Views to hide in a capture: AppUtils.drawViews paints over them. */
    public static ArrayList<WeakReference<View>> occludedViews = new ArrayList<>();
}
