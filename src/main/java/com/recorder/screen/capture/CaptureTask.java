/*
 * The capturing side makes the task with a bitmap and a latch and waits on the latch. run draws
 * through AppUtils.drawViews and counts down in finally, so the waiter is released even if drawing
 * throws.
 */
package com.recorder.screen.capture;

import android.graphics.Bitmap;

import app.util.AppUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Draws the window roots into the bitmap on the UI thread, then releases the waiting capture.
 */
public final class CaptureTask implements Runnable {
    private final List<ViewRootInfo> viewRoots;
    private final Bitmap bitmap;
    private final CountDownLatch latch;

    public CaptureTask(List<ViewRootInfo> viewRoots, Bitmap bitmap, CountDownLatch latch) {
        this.viewRoots = viewRoots;
        this.bitmap = bitmap;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            AppUtils.drawViews(viewRoots, bitmap);
        } finally {
            latch.countDown();
        }
    }
}
