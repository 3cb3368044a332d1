/*
 * Timer task that hands its Runnable to a Handler, so the work runs on the Handler's thread
 * instead of the Timer's thread; the fragment argument is not stored.
 */
package app.home.screens;

import android.os.Handler;

import java.util.TimerTask;

public class HandlerPostTask extends TimerTask {
    public final Handler handler;
    public final Runnable task;

    public HandlerPostTask(TemplateFragment fragment, Handler handler, Runnable task) {
        this.handler = handler;

        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
