/*
 * Checks the splash screen's timer in simulated time: nothing is started at 2.9 seconds,
 * LoginActivity is started by 3.1 seconds, and checkuserlogin is then "login".
 */
package com.melraro.mousawirposterapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void afterThreeSecondsOpensLoginAndMarksTheStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // At 2900 ms the delay has not elapsed, so the started-activity queue must still be empty.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Another 200 ms brings the clock to 3100 ms, past the three-second mark, so the delayed
        // start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", PrefsHelper.get("checkuserlogin", RuntimeEnvironment.getApplication()));
    }
}
