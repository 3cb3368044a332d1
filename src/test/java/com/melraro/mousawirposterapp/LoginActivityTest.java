/*
 * Drives LoginActivity under Robolectric through each way out of it: a stored logout, the skip
 * dialog's two buttons, and Google and Facebook results fed back with receiveResult. Each outcome
 * is read from PrefsHelper keys, the next started activity and whether the screen is finishing,
 * plus GoogleActivity log lines for the failure paths. FirebaseAuth's shared instance is signed
 * out around every test. The activity is rebuilt when a test changes stored prefs before checking
 * it.
 */
package com.melraro.mousawirposterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import util.storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    /**
     * Runs after each test and again at the start of setUp, so a sign-in left by one test or by
     * another test class cannot carry into the next.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Before
    public void setUp() {
        signOut();
        // Built only after signOut, so the activity starts with no earlier sign-in in place.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void idle() {
        // Runs every task already queued on the main looper, so posted callbacks finish before the
        // assertions look at state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog skipDialog() {
        login.findViewById(R.id.skipsigninnowbtn).performClick();
        // The latest dialog is taken, so this relies on the skip button showing a new AlertDialog
        // each click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * A requestCode of 0 means the code is not checked; the Facebook tests pass 0.
     */
    private void returnFrom(int viewId, int requestCode, int resultCode, Intent data) {
        login.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        if (requestCode != 0) {
            assertEquals(requestCode, started.requestCode);
        }
        // Starting for result also records the intent in the plain started-activity queue. Popping
        // it here leaves that queue holding only what the result handler starts, which
        // assertSignedIn and assertStays then read.
        shadowOf(login).getNextStartedActivity();
        // The result is matched to the request by the started intent, so it reaches
        // onActivityResult as if the sign-in screen had returned.
        shadowOf(login).receiveResult(started.intent, resultCode, data);
        idle();
    }

    private void assertSignedIn(String name, String email) {
        assertEquals(name, PrefsHelper.get("currentusername", login));
        assertEquals(email, PrefsHelper.get("currentuseremail", login));
        assertEquals("yes", PrefsHelper.get("isuserlogin", login));
        // Consumes the next started intent, so each test can call this once per sign-in.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    private void assertStays() {
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The shared FirebaseAuth instance's f must still be null, on top of no navigation and the
        // screen staying open.
        assertNull(FirebaseAuth.getInstance().f);
    }

    private boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleActivity")) {
            // Exact match only. A message with extra text or a different tag does not count.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void storedLogoutSignsTheUserOutAndStays() {
        // System.nanoTime makes the address differ on each call, so repeated runs never reuse one.
        FirebaseAuth.getInstance().c("lou" + System.nanoTime() + "@example.com", "secret1");
        PrefsHelper.save("checkuserlogin", "logout", login);
        // A fresh LoginActivity is built after the logout marker is saved, so the marker is in
        // place when the new screen starts.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("no", PrefsHelper.get("isuserlogin", login));
        assertStays();
    }

    @Test
    public void skipStoresNoAndOpensMain() {
        // In the skip dialog, the positive button stores "no" and opens MainActivity. The negative
        // button (next test) only dismisses.
        skipDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("no", PrefsHelper.get("isuserlogin", login));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOnlyClosesTheSkipDialog() {
        AlertDialog dialog = skipDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The test expects a key that was never saved to read back as an empty string.
        assertEquals("", PrefsHelper.get("isuserlogin", login));
        assertStays();
    }

    @Test
    public void googleAccountSignsInAndOpensMain() {
        // 9001 is the request code the Google button must use. The result's email and displayName
        // extras are what assertSignedIn expects back.
        returnFrom(R.id.signInButton, 9001, Activity.RESULT_OK,
                new Intent().putExtra("email", "gina@example.com").putExtra("displayName", "Gina"));
        assertSignedIn("Gina", "gina@example.com");
        assertEquals("gina@example.com", FirebaseAuth.getInstance().f.S());
    }

    @Test
    public void googleResultWithoutAccountKeepsTheUserHere() {
        returnFrom(R.id.signInButton, 9001, Activity.RESULT_CANCELED, new Intent());
        assertTrue(logged("Google sign in failed"));
        assertStays();
    }

    @Test
    public void facebookTokenSignsInAndOpensMain() {
        returnFrom(R.id.login_buttonfb, 0, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "fred@example.com|Fred"));
        assertTrue(logged("signInWithCredential:success"));
        assertSignedIn("Fred", "fred@example.com");
    }

    @Test
    public void facebookCancelKeepsTheUserHere() {
        returnFrom(R.id.login_buttonfb, 0, Activity.RESULT_CANCELED, null);
        assertTrue(logged("facebook:onCancel"));
        assertStays();
    }

    @Test
    public void facebookErrorKeepsTheUserHere() {
        // The token is valid, but the error extra is expected to win: onError is logged and
        // nothing is signed in.
        returnFrom(R.id.login_buttonfb, 0, Activity.RESULT_OK,
                new Intent().putExtra("error", "network").putExtra("access_token", "x@example.com|X"));
        assertTrue(logged("facebook:onError"));
        assertStays();
    }
}
