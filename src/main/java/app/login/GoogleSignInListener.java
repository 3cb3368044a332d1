/*
 * Ends a credential sign-in for LoginActivity. A true task.p() sends the user held in
 * activity.firebaseAuth.f to updateUI. Otherwise task.k() is logged, an "Authentication failed."
 * toast is shown and updateUI receives null. The progress dialog is hidden after either branch.
 */
package app.login;

import android.util.Log;
import android.widget.Toast;

import c.e.b.b.l.d_2;
import c.e.b.b.l.i;
import c.e.d.o.e_2;
import c.e.d.o.r;

import com.melraro.mousawirposterapp.LoginActivity;

public class GoogleSignInListener implements d_2<e_2>
{
    public final LoginActivity activity;

    public GoogleSignInListener(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public void a(i<e_2> task)
    {
        if (task.p())
        {
            Log.d("GoogleActivity", "signInWithCredential:success");
            r user = activity.firebaseAuth.f;
            activity.updateUI(user);
        } else
        {
            Log.w("GoogleActivity", "signInWithCredential:failure", task.k());
            Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
            activity.updateUI(null);
        }
        activity.hideProgressDialog();
    }
}
