// Stand-in for the account service (no network): keeps the accounts and the current user in memory
// for the process. Every call answers with a finished task whose listeners run on the main thread.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import c.e.b.b.l.i;
import c.e.d.o.c_2;
import c.e.d.o.e_2;
import c.e.d.o.r;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The current user, null when nobody is signed in. */
    public r f;

    private final Map<String, Account> accounts = new HashMap<>();

    private static final class Account {
        final r user;
        final String password;

        Account(r user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Creates an account with the email and password and signs it in, unless the email is taken.
     * Its display name is the part of the email before the '@'.
     */
    public synchronized i<e_2> c(String email, String password) {
        // Apart from a taken email, any email and password pass here; the real service rejects
        // malformed emails and passwords under six characters.
        if (accounts.containsKey(email)) {
            return i.forException(new Exception("The email address is already in use by another account."));
        }
        // The real service leaves a new email account with no display name.
        int at = email.indexOf('@');
        r user = new r(email, at > 0 ? email.substring(0, at) : email);
        accounts.put(email, new Account(user, password));
        f = user;
        return i.forResult(new e_2());
    }

    /** Signs in the account of the email, only with that account's own password. */
    public synchronized i<e_2> e(String email, String password) {
        Account account = accounts.get(email);
        if (account == null) {
            return i.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        if (account.password == null || !account.password.equals(password)) {
            return i.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        f = account.user;
        return i.forResult(new e_2());
    }

    /**
     * Signs in as the user the credential's token names, making that account (without a password)
     * when the email has none yet.
     */
    public synchronized i<e_2> d(c_2 credential) {
        String email = credential.email();
        if (email.isEmpty()) {
            return i.forException(new Exception("The supplied auth credential is malformed."));
        }
        Account account = accounts.get(email);
        if (account == null) {
            account = new Account(new r(email, credential.displayName()), null);
            accounts.put(email, account);
        }
        f = account.user;
        return i.forResult(new e_2());
    }

    /** Signs the current user out. */
    public synchronized void signOut() {
        f = null;
    }

    /** Signs the current user out; the same as signOut(). */
    public void f() {
        signOut();
    }
}
