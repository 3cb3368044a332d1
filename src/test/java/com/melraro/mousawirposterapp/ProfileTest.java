/*
 * Tests the profile dialog that MainActivity shows from its user-profile menu item. Each test
 * stores the login flag, name and email with PrefsHelper before building the activity, then opens
 * the dialog and reads its text and button. For a signed-in user, the test follows the logout
 * button into LoginActivity to check that the stored logout keeps that screen open. FirebaseAuth's
 * shared instance is signed out first, so an earlier sign-in cannot change the result.
 */
package com.melraro.mousawirposterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private Dialog dialog;

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Prefs are saved before buildActivity, so values read during setup are already in place. The
     * dialog taken is the latest one shown, which must be the one the menu item opened.
     */
    private void openProfile(String isUserLogin) {
        PrefsHelper.save("isuserlogin", isUserLogin, app);
        PrefsHelper.save("currentusername", "Ann", app);
        PrefsHelper.save("currentuseremail", "ann@example.com", app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_userprofile);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private void assertDialog(String text, String button) {
        assertEquals(text, ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        assertEquals(button, ((Button) dialog.findViewById(R.id.btn_dialog)).getText().toString());
    }

    @Test
    public void guestSeesLogin() {
        openProfile("no");
        // With isuserlogin "no", the stored name and email are expected not to appear: the text is
        // just Guest.
        assertDialog("Guest", "Login");
    }

    @Test
    public void signedInUserLogsOutIntoLoginScreen() {
        // System.nanoTime keeps the address distinct on every run.
        FirebaseAuth.getInstance().c("ann" + System.nanoTime() + "@example.com", "secret1");
        openProfile("yes");
        // Name and email are joined by a newline. The button label is compared exactly, including
        // its leading space.
        assertDialog("Ann\nann@example.com", " Logout");

        dialog.findViewById(R.id.btn_dialog).performClick();
        assertNull(FirebaseAuth.getInstance().f);
        // The logout marker is saved under checkuserlogin, the key LoginActivityTest uses to make
        // a fresh login screen sign out and stay.
        assertEquals("logout", PrefsHelper.get("checkuserlogin", app));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the intent MainActivity started, so any extras it carries
        // are included. Reading "no" and not finishing confirms the stored logout was honoured.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("no", PrefsHelper.get("isuserlogin", app));
        assertFalse(login.isFinishing());
    }
}
