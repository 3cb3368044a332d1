/*
 * Lets the user go on without logging in. The click stores "no" under "isuserlogin" through
 * PrefsHelper with the application context, then starts MainActivity, so the flag is written
 * before MainActivity comes up.
 */
package app.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.melraro.mousawirposterapp.LoginActivity;
import com.melraro.mousawirposterapp.MainActivity;

import util.storage.prefs.PrefsHelper;

public class SkipLoginClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public SkipLoginClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper.save("isuserlogin", "no", this.activity.getApplicationContext());
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }
}
