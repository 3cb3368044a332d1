// Stand-in for the Facebook login button: a button that, clicked, starts the Facebook login screen
// for result with its read permissions.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {
    private final List<String> permissions = new ArrayList<>();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Continue with Facebook");
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click starts a new login, even while logged in; the real button then
                // offers log-out instead.
                getLoginManager().logIn(activity(), permissions);
            }
        });
    }

    public void setReadPermissions(String... names) {
        permissions.clear();
        permissions.addAll(Arrays.asList(names));
    }

    public LoginManager getLoginManager() {
        return LoginManager.b();
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
