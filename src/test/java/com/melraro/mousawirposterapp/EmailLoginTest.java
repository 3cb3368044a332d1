/*
 * Signs users up and in through the email login screen against FirebaseAuth and checks where each
 * attempt leads. Every test gets a fresh email address and starts and ends signed out, so accounts
 * and sessions never carry over between tests. submit builds the screen, fills both fields, clicks
 * a button and drains the main looper. That way the auth result has been handled before the
 * assertions read prefs, started activities, toasts or field errors.
 */
package com.melraro.mousawirposterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import util.storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
    /**
     * The static counter plus nanoTime makes each email unique across tests and runs, so creating
     * an account never meets an existing one.
     */
    private static int count;
    private String email;

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Before
    public void setUp() {
        signOut();
        email = "user" + (++count) + "x" + System.nanoTime() + "@example.com";
    }

    private EmailLogin submit(int button, String mail, String password) {
        EmailLogin screen = Robolectric.buildActivity(EmailLogin.class).setup().get();
        screen.emailField.setText(mail);
        screen.passwordField.setText(password);
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private void assertOpensMain(EmailLogin screen) {
        assertEquals(email.substring(0, email.indexOf('@')), PrefsHelper.get("currentusername", screen));
        assertEquals(email, PrefsHelper.get("currentuseremail", screen));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private void assertFailed(EmailLogin screen) {
        assertTrue(ShadowToast.showedToast("Authentication failed."));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertNull(FirebaseAuth.getInstance().f);
    }

    @Test
    public void createAccountThenSignInOpenMain() {
        assertOpensMain(submit(R.id.emailCreateAccountButton, email, "secret1"));
        FirebaseAuth.getInstance().signOut();
        assertOpensMain(submit(R.id.emailSignInButton, email, "secret1"));
    }

    @Test
    public void wrongPasswordFails() {
        // Creating the account opens the main screen; that started intent is taken off the queue
        // here, so the failure check afterwards sees only the sign-in attempt.
        shadowOf(submit(R.id.emailCreateAccountButton, email, "secret1")).getNextStartedActivity();
        FirebaseAuth.getInstance().signOut();
        assertFailed(submit(R.id.emailSignInButton, email, "secret2"));
    }

    @Test
    public void unknownEmailFails() {
        assertFailed(submit(R.id.emailSignInButton, email, "secret1"));
    }

    @Test
    public void emptyFieldsAreRequiredAndAskNothing() {
        EmailLogin screen = submit(R.id.emailSignInButton, "", "");
        // Both empty fields get the Required. error.
        assertEquals("Required.", screen.emailField.getError().toString());
        assertEquals("Required.", screen.passwordField.getError().toString());

        // With an email but no password, only the password field is flagged, no toast appears and
        // the screen stays open.
        screen = submit(R.id.emailCreateAccountButton, email, "");
        assertNull(screen.emailField.getError());
        assertEquals("Required.", screen.passwordField.getError().toString());
        assertNull(FirebaseAuth.getInstance().f);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(screen.isFinishing());
    }
}
