/*
 * Finishes an email sign-in attempt for EmailLogin. When task.p() is true it passes the user held
 * in login.auth.f to EmailLogin.handleSignInResult. Otherwise it logs task.k() as the failure,
 * shows an "Authentication failed." toast and passes null. In both branches
 * login.hideProgressDialog() runs last.
 */
package app.login;

import android.util.Log;
import android.widget.Toast;

import c.e.b.b.l.d_2;
import c.e.b.b.l.i;
import c.e.d.o.e_2;
import c.e.d.o.r;

import com.melraro.mousawirposterapp.EmailLogin;

public class EmailSignInListener implements d_2<e_2> {
    public final EmailLogin login;

    public EmailSignInListener(EmailLogin login) {
        this.login = login;
    }

    @Override
    public void a(i<e_2> task) {
        if (task.p()) {
            Log.d("EmailPassword", "signInWithEmail:success");
            r user = this.login.auth.f;
            EmailLogin.handleSignInResult(this.login, user);
        } else {
            Log.w("EmailPassword", "signInWithEmail:failure", task.k());
            Toast.makeText(this.login, "Authentication failed.", Toast.LENGTH_SHORT).show();
            EmailLogin.handleSignInResult(this.login, null);
        }
        this.login.hideProgressDialog();
    }
}
