/*
 * Shows a title-less, cancelable dialog with the given user name and one button. The button reads
 * "Login" when the name equals "guest" in any letter case, and " Logout" otherwise. Either label
 * runs the same click handler: it signs out of Firebase Auth, saves checkuserlogin="logout" to
 * preferences, starts LoginActivity with the same extra, finishes the calling activity, and
 * dismisses the dialog.
 */
package app.poster.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.melraro.mousawirposterapp.LoginActivity;
import com.melraro.mousawirposterapp.R;

import util.storage.prefs.PrefsHelper;

public class LoginDialog {
    public void showLoginDialog(final Activity context, String user) {
        LoginActivity loginActivity = new LoginActivity();
        FirebaseAuth auth = FirebaseAuth.getInstance();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layoutadminprofile);

        TextView verText = dialog.findViewById(R.id.text_dialog);
        // user must not be null, because equalsIgnoreCase is called on it two lines below.
        verText.setText(user);

        Button loginButton = dialog.findViewById(R.id.btn_dialog);

        // Only the label depends on the user; a guest who taps "Login" goes through the same
        // sign-out path.
        loginButton.setText(user.equalsIgnoreCase("guest") ? "Login" : " Logout");
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                auth.signOut();
                PrefsHelper.save("checkuserlogin", "logout", context);
                Intent loginIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
                loginIntent.putExtra("checkuserlogin", "logout");
                // Started from the application context taken from the calling activity, carrying
                // the same flag that was just saved.
                context.startActivity(loginIntent);
                // Finishing closes the calling activity, so back navigation from LoginActivity
                // does not return to it.
                context.finish();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
