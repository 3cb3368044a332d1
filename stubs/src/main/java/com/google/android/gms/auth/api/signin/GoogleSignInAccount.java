// Stand-in for the Google sign-in account: the account's email and the id token that names it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /** The account's email. */
    public final String e;
    /** The id token, written "email|display name". */
    public final String f;

    public GoogleSignInAccount(String email, String idToken) {
        this.e = email;
        this.f = idToken;
    }
}
