/*
 * Drives the full-screen image activity under Robolectric with a real JPEG file on external
 * storage. It checks that the activity shows the file, and that both share routes hand out a
 * content Uri through the app's provider after the file has been rewritten as PNG. It also checks
 * that a native ad and an interstitial are in place and that the back control opens the
 * saved-designs list. setUp runs before every test and builds a fresh activity, so each test
 * starts from the same written file and a drained main looper.
 */
package com.melraro.mousawirposterapp.DesignPart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.melraro.mousawirposterapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FullimageviewTest {
    private File image;
    private Fullimageview activity;

    @Before
    public void setUp() throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory("/Mousawir/");
        folder.mkdirs();
        image = new File(folder, "design.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40x30 bitmap compressed as JPEG gives the file JPEG content, so the PNG check in
            // assertSharedAsPng can only pass if sharing rewrites the file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent().putExtra("image_path", image.getAbsolutePath());
        activity = Robolectric.buildActivity(Fullimageview.class, intent).setup().get();
        // Drains work posted to the main looper during creation, so views and ads filled in later
        // are in place before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSharedAsPng() throws IOException {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // are compared; reading exactly 4 bytes also proves the file is not empty.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(image)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }

    @Test
    public void showsTheImage() {
        assertNotNull(((ImageView) activity.findViewById(R.id.image_view)).getDrawable());
    }

    @Test
    public void publishSharesImageAsPngThroughProvider() throws IOException {
        activity.findViewById(R.id.buttonpublish).performClick();
        assertSharedAsPng();
    }

    @Test
    public void menuShareSharesImageAsPng() throws IOException {
        shadowOf(activity).clickMenuItem(R.id.action_shareimage);
        assertSharedAsPng();
    }

    @Test
    public void nativeAdIsLaidIntoLayout() {
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        // Exactly one child shows the ad view was added once and not stacked; the title must carry
        // text and a click listener.
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_ad_title);
        assertFalse(title.getText().toString().isEmpty());
        assertTrue(title.hasOnClickListeners());
    }

    @Test
    public void adManagerShowsInterstitialOnceLoaded() {
        // AppUtils.interstitialAd is static, so the loaded state set up by the activity is read
        // here; showing the ad consumes it and isAdLoaded turns false.
        assertTrue(AppUtils.interstitialAd.isAdLoaded());
        activity.adManager.showAd();
        assertFalse(AppUtils.interstitialAd.isAdLoaded());
    }

    @Test
    public void backControlOpensSavedDesigns() {
        activity.findViewById(R.id.buttonback).performClick();
        assertEquals(SavedDesignsView.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
