// Stand-in for the messaging library's service: it does the host's part. A message intent
// (com.google.firebase.MESSAGING_EVENT) becomes a received message handed to e(u); a new-token
// intent (com.google.firebase.messaging.NEW_TOKEN, extra "token") hands the token to g(String).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.e.d.a0.u;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This stub calls the handlers on the main thread from onStartCommand; the real service
        // calls them on a background thread.
        if (intent != null && FirebaseMessaging.NEW_TOKEN.equals(intent.getAction())) {
            g(intent.getStringExtra("token"));
        } else if (intent != null) {
            e(new u(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A message was received. */
    public void e(u remoteMessage) {
    }

    /** A new registration token was made. */
    public void g(String token) {
    }
}
