// Stand-in for the Facebook login manager (no network): starts the login screen, turns its result
// intent into a callback ("access_token" extra: the token, "email|display name"; "error" extra: an
// error), and keeps the token of the last login until log-out.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import c.c.a_2;
import c.c.g_2;
import c.c.k;
import c.c.m;
import com.facebook.internal.d_2;

public class LoginManager {
    /** The request code the login screen is started with. */
    public static final int REQUEST_CODE = 0xFB01;
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";

    private static LoginManager instance;

    private a_2 currentToken;

    public static synchronized LoginManager b() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Logs out: forgets the token of the last login. */
    public void e() {
        currentToken = null;
    }

    /** Registers the callback with the callback manager for the login screen's result. */
    public void g(g_2 callbackManager, final k callback) {
        ((d_2) callbackManager).register(REQUEST_CODE, new d_2.Handler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String error = data == null ? null : data.getStringExtra("error");
                String token = data == null ? null : data.getStringExtra("access_token");
                if (error != null) {
                    callback.d(new m(error));
                } else if (resultCode == Activity.RESULT_CANCELED || token == null || token.isEmpty()) {
                    callback.c();
                } else {
                    currentToken = new a_2(token);
                    callback.b(new t(currentToken));
                }
            }
        });
    }

    /** Starts the login screen for result, asking for the permissions. */
    public void logIn(Activity activity, List<String> permissions) {
        // The login screen is whatever activity answers this custom action, not the real manager's
        // own Facebook login activity.
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("permissions", permissions.toArray(new String[0]));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
