// Stand-in for the Facebook login result: the access token a successful login gave.
package com.facebook.login;

import c.c.a_2;

public class t {
    public final a_2 a;

    public t(a_2 token) {
        this.a = token;
    }

    @Override
    public String toString() {
        return "LoginResult{" + a + "}";
    }
}
