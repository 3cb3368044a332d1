/*
 * Offers Google, Facebook, email and skip options. The successful provider paths end in updateUI,
 * which hides the progress dialog. For a non-null user, updateUI saves the name, the email and an
 * isuserlogin value of yes, then opens MainActivity and finishes. onStart forwards an already
 * signed-in user straight away, unless the checkuserlogin preference reads logout. Google results
 * return through onActivityResult with request code 9001, and the same method forwards every
 * result to the Facebook callback manager.
 */
package com.melraro.mousawirposterapp;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import b.b.c.h;

import c.c.g_2;
import c.c.k;
import c.c.m;
import c.e.b.b.l.d_2;
import c.e.b.b.l.i;
import c.e.d.o.e_2;
import c.e.d.o.r;
import c.e.d.o.u;

import app.login.EmptyDialogClickListener;
import app.login.GoogleSignInListener;
import app.login.SkipLoginClickListener;

import com.facebook.login.LoginManager;
import com.facebook.login.t;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;

import util.storage.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class LoginActivity extends h implements View.OnClickListener {

    /**
     * Created in onCreate just before facebookLoginViewClickListener registers it.
     * onActivityResult casts it back to its concrete type so that every result can be passed to
     * it.
     */
    public g_2 callbackManager;
    public c.e.b.b.b.a.f.a_2 googleSignInClient ;
    public LoginButton facebookLoginButton;
    public SignInButton googleSignInButton ;
    public Button skipButton ,emailLoginButton ;
    public FirebaseAuth firebaseAuth;
    public static final int DEFAULT_REQUEST_CODE = 0 ;
    public ProgressDialog progressDialog ;
    
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Window window = this.getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.parseColor(getString(R.color.color_custom)));
        // initViews must come first, because viewClickListeners and facebookLoginViewClickListener
        // use the buttons it finds. Calling them earlier would throw a NullPointerException.
        initViews();
        viewClickListeners();
        googleSignInOption();
        firebaseAuth = FirebaseAuth.getInstance();
        callbackManager = new com.facebook.internal.d_2();
        facebookLoginViewClickListener();

    }
    
    private void initViews(){
        googleSignInButton = findViewById(R.id.signInButton);
        skipButton = findViewById(R.id.skipsigninnowbtn);
        emailLoginButton = findViewById(R.id.signinwithemail);
        facebookLoginButton = findViewById(R.id.login_buttonfb);

    }
    private void viewClickListeners(){

        //google sign in config

        for (int i = 0; i < googleSignInButton.getChildCount(); i++) {
            View v = googleSignInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText("Continue With Google");
                tv.setTextSize(16);
                break;
            }
        }

        googleSignInButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        emailLoginButton.setOnClickListener(this);
    }

    private void googleSignInOption(){
        // Configure sign-in to request the user's ID token and email address
        // on top of the default sign-in options.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
        // If the default options are missing, this throws a NullPointerException with the message
        // "null reference" before anything is copied.
        Objects.requireNonNull(defaultOptions, "null reference");
        // Copies the default scopes into a new set, so the additions and the removal below do not
        // change the shared defaults.
        HashSet scopes = new HashSet<>(defaultOptions.e);
        String existingClientId = defaultOptions.j;
        Account account = defaultOptions.f;
        String clientId = getString(R.string.defaultclintid);
        c.e.b.b.c.a_2.i(clientId);
        // The check with this message passes only when the defaults carry no server client id or
        // carry the same id read from resources.
        c.e.b.b.c.a_2.c(existingClientId == null || existingClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.o);
        // The scope in field q is removed only when the set also holds r. After that, p is added
        // when there is no account or the set is non-empty.
        if (scopes.contains(GoogleSignInOptions.r)) {
            Scope conflictingScope = GoogleSignInOptions.q;
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.p);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                defaultOptions.h, defaultOptions.i, clientId, defaultOptions.k,
                GoogleSignInOptions.S(defaultOptions.l), defaultOptions.m);
        // Build a sign-in client with the options specified by gso.
        googleSignInClient = new c.e.b.b.b.a.f.a_2(this, gso);
    }

    private void facebookLoginViewClickListener(){
        facebookLoginButton.setReadPermissions("email", "public_profile");

        // Callback registration
        facebookLoginButton.getLoginManager().g(callbackManager, new k() {
            @Override
            public void b(Object result) {
                t loginResult = (t) result;
                Log.d("GoogleActivity", "facebook:onSuccess:" + loginResult);
                handleFacebookAccessToken(loginResult.a);
            }

            @Override
            public void c() {
                Log.d("GoogleActivity", "facebook:onCancel");
                updateUI(null);
            }

            @Override
            public void d(m error) {
                Log.d("GoogleActivity", "facebook:onError", error);
                updateUI(null);
            }
        });
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        r currentUser = firebaseAuth.f;
       //check if user is loged in or not
        String is_user_login = PrefsHelper.get("checkuserlogin" ,this);
        // SplashActivity's timer stores login under this key, so the branch runs only when the
        // stored value later reads logout, compared without regard to case. The two calls below,
        // isuserlogin set to no, and the cleared currentUser together leave updateUI doing nothing
        // but hiding the dialog.
        if (is_user_login.equalsIgnoreCase("logout")) {
            //signout user if user log out on previous
            firebaseAuth.f();
            LoginManager.b().e();
            PrefsHelper.save("isuserlogin","no",this);
            currentUser = null;
        }

        updateUI(currentUser);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((com.facebook.internal.d_2) callbackManager).a(requestCode, resultCode, data);
        // 9001 matches the request code that onClick uses when it starts the Google sign-in
        // intent.
        if (requestCode == 9001) {
            i<GoogleSignInAccount> task = c.d.a.a.g_2.m(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.m(c.e.b.b.e.m.b_2.class);
                firebaseAuthWithGoogle(account);
            } catch (c.e.b.b.e.m.b_2 e) {
                // Google Sign In failed, update UI appropriately
                Log.w("GoogleActivity", "Google sign in failed", e);
                // On the caught exception, updateUI(null) only hides the dialog, so the user stays
                // on this screen.
                updateUI(null);
            }
        }
    }
    
    /**
     * Builds a credential from the account's field f and passes it to FirebaseAuth, with the
     * listener bound to this activity. On success, the user is read back from firebaseAuth.f and
     * handed to updateUI. On failure, only a warning is logged and the user stays here. The dialog
     * is hidden in both cases. Hiding it again after updateUI does nothing extra, because
     * hideProgressDialog checks isShowing.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + acct.e);
        showProgressDialog();
        u credential = new u(acct.f, null);
        firebaseAuth.d(credential)
                .b(LoginActivity.this, new d_2<e_2>() {
                    @Override
                    public void a(i<e_2> task) {
                            if (task.p()) {
                                // Sign in success, update UI with the signed-in user's information
                                Log.d("GoogleActivity", "signInWithCredential:success");
                                r user = firebaseAuth.f;
                                updateUI(user);
                            } else {
                                Log.w("GoogleActivity", "signInWithCredential:failure", task.k());
                            }
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Shows the dialog, then hands a credential built from token field g to FirebaseAuth, with a
     * GoogleSignInListener bound to this activity. This method itself never hides the dialog.
     */
    private void handleFacebookAccessToken(c.c.a_2 token) {
        Log.d("GoogleActivity", "handleFacebookAccessToken:" + token);
        showProgressDialog();
        c.e.d.o.g_2 credential =
                new c.e.d.o.g_2(token.g);
        firebaseAuth.d(credential)
                .b(LoginActivity.this, new GoogleSignInListener(this));
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.skipsigninnowbtn) {
            //skip button code
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(LoginActivity.this);
            // The builder's controller fields receive the title and message strings, the Skip and
            // Login labels, and a listener after each label.
            AlertController.b_2 alert = builder.a;
            alert.d = "Skip Login";
            alert.f = "Some features may not be available if you not Login. Do you want to Continue?";
            alert.g = "Skip";
            alert.h = new SkipLoginClickListener(LoginActivity.this);
            alert.i = "Login";
            alert.j = new EmptyDialogClickListener(this);

            builder.c();

        }
        if (i==R.id.signinwithemail){
            startActivity(new Intent(LoginActivity.this,EmailLogin.class));
        }
        if (i == R.id.signInButton) {

            Intent signInIntent = googleSignInClient.d();
            startActivityForResult(signInIntent, 9001);
        }
    }
    public void showProgressDialog(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading..");
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Hides the dialog on every call, so calling it with null serves as the cancel and error
     * handler. For a non-null user, the L() and S() values are stored under currentusername and
     * currentuseremail and isuserlogin becomes yes. Finishing then stops Back from MainActivity
     * from landing here.
     */
    public final void updateUI(final r currentUser) {
        //do nothing if user is not login
        hideProgressDialog();
        if (currentUser != null) {
            String nameOfUser = currentUser.L();
            String emailOfUser = currentUser.S();
            PrefsHelper.save("currentusername",nameOfUser,this);
            PrefsHelper.save("currentuseremail",emailOfUser,this);
            //if user is login save preferences
            PrefsHelper.save("isuserlogin","yes",this);
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
    }
}
