/*
 * Tests MyFirebaseMessagingService by starting it under Robolectric with an intent and reading
 * what it logs under MyFirebaseMsgService. deliver clears the log first, so each call returns only
 * that delivery's lines, in order. One test follows the token path end to end: the splash screen
 * enables messaging auto-init, and the new-token service intent it produces is fed back into the
 * service. The other two tests cover message intents with and without data and notification parts.
 */
package com.melraro.mousawirposterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import c.e.d.d_2;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * startCommand(0, 1) passes flags 0 and start id 1, which runs onStartCommand with the given
     * intent after onCreate.
     */
    private List<String> deliver(Intent intent) {
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void splashTurnsAutoInitOnAndTheTokenReachesTheService() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The cast shows e is an ExecutorService. Submitting an empty task to it and calling get()
        // blocks until that task has run, before the checks below.
        FirebaseMessaging messaging = FirebaseMessaging.getInstance(d_2.c());
        ((ExecutorService) messaging.e).submit(() -> { }).get();

        // Auto-init is checked in the shared preferences file "com.google.firebase.messaging",
        // under the key auto_init, which defaults to false when it is missing.
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("auto_init", false));
        assertEquals(Boolean.TRUE, messaging.d.d);
        // The next started service intent must carry NEW_TOKEN. Delivering it back must produce
        // exactly one log line.
        Intent token = shadowOf(app).getNextStartedService();
        assertEquals(FirebaseMessaging.NEW_TOKEN, token.getAction());
        assertEquals(List.of("Refreshed token"), deliver(token));
    }

    @Test
    public void messageWithDataAndNotificationLogsBoth() {
        // Only offer is expected in the data map, so from and the gcm.notification key are kept
        // out of the payload.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-1").putExtra("offer", "poster")
                .putExtra("gcm.notification.body", "New templates");
        List<String> lines = deliver(message);
        assertEquals("From: sender-1", lines.get(0));
        assertEquals("Message data payload: {offer=poster}", lines.get(1));
        // The third log line (index 2) is not checked. The notification body is expected at index
        // 3.
        assertEquals("Message Notification Body: New templates", lines.get(3));
    }

    @Test
    public void messageWithoutEitherLogsOnlyTheSender() {
        // With neither data nor a notification body, the sender line must be the only output.
        assertEquals(List.of("From: sender-2"),
                deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender-2")));
    }
}
