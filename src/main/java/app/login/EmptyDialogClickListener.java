/*
 * A dialog button listener whose constructor ignores its LoginActivity and whose onClick does
 * nothing.
 */
package app.login;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.LoginActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(LoginActivity loginActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
