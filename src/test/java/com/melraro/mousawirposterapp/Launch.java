/*
 * Walks the app's screens in the order they start one another, always following only the first
 * activity the front screen starts. The walk stops when that intent is null, has no explicit
 * component (an implicit VIEW intent, for example), or names another package. A RecorderServer
 * runs for the whole walk. Its start() result is published as a system property, and the finally
 * block undoes both even when building a screen throws.
 */
package com.melraro.mousawirposterapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.recorder.server.RecorderServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the Android host's part under Robolectric. It starts the manifest's launcher
 * activity, lets the main looper's clock run, starts each activity of the app that the one in front
 * starts, and prints each screen's class as it comes to the front. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        RecorderServer recorder = new RecorderServer("YOUR_APP_KEY");
        // The property is set before any activity is built, so code running in this JVM can read
        // the address from the first screen on.
        System.setProperty("mousawir.recorder.url", recorder.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The package check keeps the walk inside this app. A store or share intent aimed
            // elsewhere ends the loop instead of failing on Class.forName.
            while (intent != null && intent.getComponent() != null
                    && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                // An unknown class name throws ClassNotFoundException and a non-Activity throws
                // ClassCastException; either ends the test, and the recorder is still stopped.
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity front = Robolectric.buildActivity(screen, intent).setup().get();
                System.out.println(screen.getSimpleName());
                // The ten seconds are simulated looper time, not real time, so delayed posts such
                // as a splash timer fire immediately.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                // This pops the oldest started intent. Any further intents the screen started are
                // ignored, and null when it started nothing ends the loop.
                intent = shadowOf(front).getNextStartedActivity();
            }
        } finally {
            recorder.stop();
            System.clearProperty("mousawir.recorder.url");
        }
    }
}
