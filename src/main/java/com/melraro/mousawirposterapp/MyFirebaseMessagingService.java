package com.melraro.mousawirposterapp;

import android.util.Log;

import c.e.d.a0.u;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void e(u remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.d.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.L().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.L());

            Log.d("MyFirebaseMsgService", "Short lived task is done.");

        }

        // Check if message contains a notification payload.
        if (remoteMessage.S() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.S().a);
        }
    }


    /**
     * Called when the registration token is refreshed.
     */
    @Override
    public void g(String token) {
        // Only the event is logged, never the token value.
        Log.d("MyFirebaseMsgService", "Refreshed token");
        sendRegistrationToServer();
    }
    public final void sendRegistrationToServer() {

    }
}
