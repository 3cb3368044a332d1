// Stand-in for the Google sign-in client: gives the intent that opens the sign-in screen. That
// screen returns the account in its result intent (see c.d.a.a.g_2 for the extras it carries).
package c.e.b.b.b.a.f;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    public static final String ACTION_SIGN_IN = "c.e.b.b.b.a.f.SIGN_IN";

    private final Activity activity;
    private final GoogleSignInOptions options;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The sign-in intent, naming the calling app and the server client id the token is for. */
    public Intent d() {
        // Uses its own action in place of the Play services sign-in activity that the SDK's
        // sign-in intent opens.
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra("callingPackage", activity.getPackageName());
        intent.putExtra("serverClientId", options.j);
        return intent;
    }
}
