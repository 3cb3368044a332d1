/*
 * A value holder filled once in the constructor; the fields are final, but the Rect and the layout
 * params they point to can still be changed by whoever holds them.
 */
package com.recorder.screen.capture;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * One window root to draw into a capture: its view, its rectangle on screen and its window params.
 */
public final class ViewRootInfo {
    public final View view;
    public final Rect rect;
    public final WindowManager.LayoutParams layoutParams;

    public ViewRootInfo(View view, Rect rect, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.rect = rect;
        this.layoutParams = layoutParams;
    }
}
