/*
 * Launch screen that sets up analytics, writes the messaging auto_init preference and starts
 * SessionManager. After a three-second timer, it stores login under checkuserlogin and opens
 * LoginActivity. The timer and onDestroy share the hasNavigated flag, so navigation happens at
 * most once and never after the activity is destroyed.
 */
package com.melraro.mousawirposterapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import c.e.d.a0.k;
import c.e.d.a_2;
import c.e.d.d_2;
import c.e.d.u.b_2;

import app.SessionManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import util.storage.prefs.PrefsHelper;

public class SplashActivity extends Activity{
    public CountDownTimer splashTimer;
    public boolean hasNavigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        Window window = this.getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.parseColor(getString(R.color.color_custom)));
        FirebaseAnalytics.getInstance(this);

        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
            }
        }
        // enable automatic initialization of Firebase messaging
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(d_2.c());
        }
        FirebaseMessaging.a_2 autoInit = messaging.d;
        // Under the lock on the auto-init holder, a pending handler in c is passed to a.c and
        // cleared. auto_init is then saved as true in the messaging preferences file, a k task is
        // queued on messaging.e, and d is set to TRUE.
        synchronized (autoInit) {
            autoInit.a();
            b_2 handler = autoInit.c;
            if (handler != null) {
                autoInit.a.c(a_2.class, handler);
                autoInit.c = null;
            }
            d_2 firebaseApp = messaging.b;
            firebaseApp.a();
            SharedPreferences.Editor editor = firebaseApp.a.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            editor.putBoolean("auto_init", true);
            editor.apply();
            messaging.e.execute(new k(autoInit));
            autoInit.d = Boolean.TRUE;
        }
        try {
            // Any exception from SessionManager.initialize is printed and the splash continues, so
            // the timer below still starts.
            SessionManager.initialize("YOUR_APP_KEY", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for 3000 ms with ticks every 1000 ms; the ticks do nothing and only onFinish acts.
        splashTimer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (!hasNavigated) {
                    // Storing login here means the logout check in LoginActivity.onStart does not
                    // fire on a normal launch.
                    PrefsHelper.save("checkuserlogin","login",getApplicationContext());

                    Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(loginIntent);

                    finish();
                }

                hasNavigated = true;
            }
        }.start();

    }

    @Override
    public void onDestroy() {
        // Cancels the pending timer when the activity is left before the timer fires. Setting
        // hasNavigated also stops a late onFinish from starting LoginActivity.
        if (!hasNavigated) {
            splashTimer.cancel();
        }

        hasNavigated = true;

        super.onDestroy();
    }
}
