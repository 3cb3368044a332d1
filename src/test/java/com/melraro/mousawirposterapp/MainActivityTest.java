/*
 * Exercises MainActivity under Robolectric: bottom-navigation switching between two content views,
 * back handling, the options menu's intents, and the ads created at start. Each test starts from a
 * freshly set up activity whose posted work has been run. Menu items are invoked with
 * clickMenuItem, and the resulting intent is taken from the started-activity queue. The fallback
 * test makes the store URI unresolvable so that a second intent is needed.
 */
package com.melraro.mousawirposterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity posted while starting, so views and ads exist before a test
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int itemId) {
        activity.findViewById(itemId).performClick();
        // Idles after the click so whatever the selection posts has taken effect before the next
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigationSwitchesBetweenTemplatesAndDesigns() {
        assertNotNull(activity.findViewById(R.id.instapostrec));
        // instapostrec and plusdesign never coexist. Each tab's view replaces the other's, which
        // is what the rest of this test checks in both directions.
        assertNull(activity.findViewById(R.id.plusdesign));
        select(R.id.navigation_design);
        assertNotNull(activity.findViewById(R.id.plusdesign));
        assertNull(activity.findViewById(R.id.instapostrec));
        select(R.id.navigation_home);
        assertNotNull(activity.findViewById(R.id.instapostrec));
        assertNull(activity.findViewById(R.id.plusdesign));
    }

    @Test
    public void backFinishes() {
        // Back is pressed from the design tab, and the expected result is finishing, not a return
        // to home.
        select(R.id.navigation_design);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.action_mrapp);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://developer?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void moreAppsFallsBackToWebLinkWithoutStoreApp() {
        String web = "https://play.google.com/store/apps/developer?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // The package and class names only need to exist so that the web URL resolves; nothing is
        // launched.
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_mrapp);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareStartsChooserWithStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.action_shareappdict);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT, which is where the shared text
        // is checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyViewsPrivacyPage() {
        shadowOf(activity).clickMenuItem(R.id.action_privc);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://poster-app.example/home/privacy", intent.getDataString());
    }

    @Test
    public void bannerLoadsAndMessageClickShowsInterstitialOnce() {
        // At least one child in adView means a banner view was added during setup.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildCount() > 0);
        assertNotNull(activity.interstitialAd);
        activity.messageView.performClick();
        // The first tap uses the interstitial and clears the field, so it shows once.
        assertNull(activity.interstitialAd);
        // A second tap with interstitialAd already null must neither throw nor finish the
        // activity.
        activity.messageView.performClick();
        assertFalse(activity.isFinishing());
    }
}
