/*
 * Collects an email and password and submits them from one of two buttons, the create-account
 * button or the sign-in button. Each button sends the pair to the FirebaseAuth instance with its
 * own listener, bound to this activity. Both paths run validateForm first, then show a shared
 * progress dialog that handleSignInResult dismisses. With a non-null user, handleSignInResult
 * saves the L() and S() values as the current user name and email and moves to MainActivity. With
 * null it shows an error toast and leaves the form open.
 */
package com.melraro.mousawirposterapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import b.b.c.h;

import c.e.d.o.r;

import app.login.EmailSignInListener;
import app.login.EmailSignUpListener;

import com.google.firebase.auth.FirebaseAuth;

import util.storage.prefs.PrefsHelper;

public class EmailLogin extends h implements View.OnClickListener {
    public EditText emailField,passwordField;
    public ProgressDialog progressDialog ;
    public FirebaseAuth auth ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);

        emailField = findViewById(R.id.fieldEmail);
        passwordField = findViewById(R.id.fieldPassword);

        findViewById(R.id.emailSignInButton).setOnClickListener(this);
        findViewById(R.id.emailCreateAccountButton).setOnClickListener(this);
        auth = FirebaseAuth.getInstance();
    }
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog(){
        // Created on first use and reused for every later request, so repeated clicks show one
        // dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading..");
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }
    public final boolean validateForm() {
        boolean valid = true;

        // Both fields are checked without stopping at the first failure, so an empty email and an
        // empty password each get their own error marker in the same pass. A field holding only
        // spaces has non-zero length and passes.
        String email = emailField.getText().toString();
        if (TextUtils.isEmpty(email)) {
            emailField.setError("Required.");
            valid = false;
        } else {
            emailField.setError(null);
        }

        String password = passwordField.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordField.setError("Required.");
            valid = false;
        } else {
            passwordField.setError(null);
        }
        return valid;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.emailCreateAccountButton) {
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            Log.d("EmailPassword", "createAccount:" + email);
            // Returns before the dialog or any auth call when either field is empty. The error
            // markers set by validateForm are then the only feedback.
            if (!validateForm()) {
                return;
            }
            showProgressDialog();
            auth.c(email, password)
                    .b(this, new EmailSignUpListener(this));
        } else if (i == R.id.emailSignInButton) {
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            Log.d("EmailPassword", "signIn:" + email);
            if (!validateForm()) {
                return;
            }
            showProgressDialog();
            auth.e(email, password)
                    .b(this, new EmailSignInListener(this));
        }
    }
    /**
     * Takes the activity as an explicit argument because the method is static. The progress dialog
     * is hidden first on both branches, so a failed attempt does not leave the spinner up.
     */
    public static void handleSignInResult(EmailLogin emailLogin, r user) {
        emailLogin.hideProgressDialog();
        if (user != null){
            Toast.makeText(emailLogin, user.L(), Toast.LENGTH_SHORT).show();
            String nameOfUser = user.L();
            String emailOfUser = user.S();
            PrefsHelper.save("currentusername",nameOfUser,emailLogin);
            PrefsHelper.save("currentuseremail",emailOfUser,emailLogin);
            emailLogin.startActivity(new Intent(emailLogin,MainActivity.class));
            // Finishing removes this form, so pressing Back from MainActivity does not return
            // here.
            emailLogin.finish();
        }else {
            Toast.makeText(emailLogin, "some unknown error occur, try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
