// Stand-in for the Google sign-in helper: reads the signed-in account from the sign-in screen's
// result intent. Extras: "idToken" ("email|display name"), or "email" and "displayName".
package c.d.a.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import c.e.b.b.e.m.b_2;
import c.e.b.b.l.i;

public class g_2 {
    /** Status code of a result that carries no account (the user left the sign-in screen). */
    private static final int SIGN_IN_CANCELLED = 12501;

    /** A task with the account the intent carries, or one failing with b_2 when it carries none. */
    public static i<GoogleSignInAccount> m(Intent data) {
        String idToken = data == null ? null : data.getStringExtra("idToken");
        String email = data == null ? null : data.getStringExtra("email");
        if (isEmpty(idToken)) {
            if (isEmpty(email)) {
                // Any intent without an account, even a null one, fails with the cancelled status
                // here; Play services fails a null result with an internal-error status instead.
                return i.forException(new b_2(SIGN_IN_CANCELLED, "no account in the sign-in result"));
            }
            String name = data.getStringExtra("displayName");
            idToken = isEmpty(name) ? email : email + "|" + name;
        } else if (isEmpty(email)) {
            int bar = idToken.indexOf('|');
            email = bar < 0 ? idToken : idToken.substring(0, bar);
        }
        return i.forResult(new GoogleSignInAccount(email, idToken));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
