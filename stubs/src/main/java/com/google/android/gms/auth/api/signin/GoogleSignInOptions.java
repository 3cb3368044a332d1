// Stand-in for the Google sign-in options: the scopes, account and server client id a sign-in asks
// for (the version and the id-token flag are taken and not kept: the stand-in always gives a token).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collection;

public class GoogleSignInOptions {
    public static final Scope o = new Scope("email");
    public static final Scope p = new Scope("openid");
    /** Two scopes that never go out together: r covers q. */
    public static final Scope q = new Scope("lite");
    public static final Scope r = new Scope("full");

    /** The default options: the profile scope, no account, no server client id. */
    public static final GoogleSignInOptions s = new GoogleSignInOptions(3,
            new ArrayList<>(java.util.Collections.singletonList(new Scope("profile"))), null, false,
            false, false, null, null, S(null), null);

    /** The scopes asked for. */
    public final Collection<Scope> e;
    public final Account f;
    public final boolean h;
    public final boolean i;
    /** The server client id the id token is for. */
    public final String j;
    public final String k;
    public final ArrayList<String> l;
    public final String m;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
            boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
            String serverClientId, String hostedDomain, ArrayList<String> extensions, String logSessionId) {
        this.e = scopes;
        this.f = account;
        this.h = serverAuthCodeRequested;
        this.i = forceCodeForRefreshToken;
        this.j = serverClientId;
        this.k = hostedDomain;
        this.l = extensions;
        this.m = logSessionId;
    }

    /** A copy of the extension list, empty for null. */
    public static ArrayList<String> S(ArrayList<String> extensions) {
        return extensions == null ? new ArrayList<>() : new ArrayList<>(extensions);
    }
}
