/*
 * Completes an email account-creation attempt for EmailLogin. If task.p() is true, the user in
 * login.auth.f goes to EmailLogin.handleSignInResult. If not, task.k() is logged as the cause, an
 * "Authentication failed." toast appears and null is handed over. Either way the progress dialog
 * is hidden at the end.
 */
package app.login;

import android.util.Log;
import android.widget.Toast;

import c.e.b.b.l.d_2;
import c.e.b.b.l.i;
import c.e.d.o.e_2;
import c.e.d.o.r;

import com.melraro.mousawirposterapp.EmailLogin;

public class EmailSignUpListener implements d_2<e_2> {
    public final EmailLogin login;

    public EmailSignUpListener(EmailLogin login) {
        this.login = login;
    }

    @Override
    public void a(i<e_2> task) {
        if (task.p()) {
            Log.d("EmailPassword", "createUserWithEmail:success");
            r user = this.login.auth.f;
            EmailLogin.handleSignInResult(this.login, user);
        } else {
            Log.w("EmailPassword", "createUserWithEmail:failure", task.k());
            Toast.makeText(this.login, "Authentication failed.", Toast.LENGTH_SHORT).show();
            EmailLogin.handleSignInResult(this.login, null);
        }
        this.login.hideProgressDialog();
    }
}
