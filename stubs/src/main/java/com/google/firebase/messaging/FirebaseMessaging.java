// Stand-in for the messaging library's entry point (no network): its auto-init holder keeps the
// "auto_init" choice in the app's "com.google.firebase.messaging" preferences, and with auto-init on
// a token request makes a registration token and hands it to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import c.e.d.d_2;
import c.e.d.u.b_2;

public class FirebaseMessaging {
    public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static FirebaseMessaging instance;

    public final d_2 b;
    public final a_2 d = new a_2();
    public final Executor e = Executors.newSingleThreadExecutor();

    private FirebaseMessaging(d_2 app) {
        b = app;
    }

    public static synchronized FirebaseMessaging getInstance(d_2 app) {
        if (instance == null || instance.b != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    private static Class<?> dataCollectionEvent() {
        return c.e.d.a_2.class;
    }

    private SharedPreferences prefs() {
        return b.a.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** The auto-init holder. */
    public class a_2 {
        public final Subscriber a = new Subscriber();
        public b_2 c;
        public Boolean d;
        private boolean initialized;

        /** Reads the stored choice once; with none, follows the data-collection default. */
        public synchronized void a() {
            if (initialized) {
                return;
            }
            if (prefs().contains("auto_init")) {
                d = prefs().getBoolean("auto_init", true);
            } else {
                c = new b_2();
                a.subscribers.put(dataCollectionEvent(), c);
            }
            initialized = true;
        }

        public synchronized boolean isEnabled() {
            a();
            return d != null ? d : prefs().getBoolean("auto_init", true);
        }

        public void requestToken() {
            // This stub makes the token locally as a random UUID, with no network; a real
            // registration token comes from the messaging backend.
            String token = UUID.randomUUID().toString();
            prefs().edit().putString("token", token).apply();
            b.a.startService(new Intent(NEW_TOKEN).setPackage(b.a.getPackageName()).putExtra("token", token));
        }
    }

    /** The event subscriptions of the auto-init holder. */
    public static class Subscriber {
        final Map<Class<?>, b_2> subscribers = new HashMap<>();

        public synchronized void c(Class<?> type, b_2 handler) {
            subscribers.remove(type, handler);
        }
    }
}
