/*
 * Unit-tests the static AppUtils helpers one area at a time. The areas are network state read
 * through a shadowed ConnectivityManager, JSON kept in preferences, and HTTP request helpers. The
 * tests also cover H.264-style NAL and Exp-Golomb bit coding, window capture, bitmap trimming and
 * plane copying, device paths and facts, reflective field lookup and a capped debug-event log.
 * Several helpers read static state, so setUp points the shared context at the test application
 * and clears the capture pause flag before every test.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import app.poster.model.PosterCard;
import app.session.ActivityUtils;
import app.timeline.TouchSessionRecorder;
import c.g.j.y;
import com.recorder.device.DeviceInfo;
import com.recorder.screen.capture.CaptureState;
import com.recorder.screen.capture.TouchInterceptor;
import com.recorder.screen.capture.encoder.codec.io.BitReader;
import com.recorder.screen.capture.encoder.codec.io.BitWriter;
import com.recorder.screen.capture.encoder.codec.model.Picture;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private Application app;

    static class Base {
        /**
         * Private and declared only in the superclass, so a lookup through Child must walk up the
         * hierarchy to find it.
         */
        private final int secret = 7;
    }

    static class Child extends Base {
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test, so the shared context and the pause flag are reset
        // for each one.
        ActivityUtils.context = app;
        CaptureState.pauseForAnotherApp = false;
    }

    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void networkChecks() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isAnyNetworkConnected(app));
        assertFalse(AppUtils.isNetworkConnected(app));
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, true);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        assertTrue(AppUtils.isAnyNetworkConnected(app));
        assertTrue(AppUtils.isWifiConnected(app));
        assertFalse(AppUtils.isMobileConnected(app));
    }

    @Test
    public void saveListWritesJsonToDefaultPreferences() throws Exception {
        ArrayList<PosterCard> list = new ArrayList<>();
        list.add(new PosterCard("u", "Sale", "insta", "d", "40", "10", "20", 1));
        AppUtils.saveList(list, "textarraylist", app);
        // saveList is expected to write the cards as a JSON array of their fields into default
        // shared preferences under the given key.
        String saved = PreferenceManager.getDefaultSharedPreferences(app).getString("textarraylist", "[]");
        JSONObject card = new JSONArray(saved).getJSONObject(0);
        assertEquals("Sale", card.getString("title"));
        assertEquals("40", card.getString("size"));
    }

    @Test
    public void requestHelpers() throws Exception {
        File file = new File(app.getFilesDir(), "x83");
        Files.write(file.toPath(), "x83".getBytes());
        assertEquals("00832731e98c486829fc618e71d0b60b", AppUtils.getMd5(file));
        assertNull(AppUtils.getMd5(new File(app.getFilesDir(), "missing")));
        // Expected to return only the path and query, with percent-escapes kept as written and the
        // scheme, host and port dropped.
        assertEquals("/v1/a%20b?k=1", AppUtils.getFullUrl(new y("http://127.0.0.1:9/v1/a%20b?k=1")));
        assertEquals("/v1", AppUtils.getFullUrl(new y("http://127.0.0.1:9/v1")));
        assertTrue(AppUtils.requiresRequestBody("PATCH"));
        // Lowercase post is expected not to require a body. DELETE may carry a body without
        // requiring one, and GET may not carry one.
        assertFalse(AppUtils.requiresRequestBody("post"));
        assertFalse(AppUtils.requiresRequestBody("DELETE"));
        assertTrue(AppUtils.permitsRequestBody("DELETE"));
        assertFalse(AppUtils.permitsRequestBody("GET"));
        // Each char keeps only its low eight bits, so U+20AC becomes 0xAC while A stays 0x41.
        assertArrayEquals(new byte[]{'A', (byte) 0xAC}, AppUtils.toAsciiBytes("A\u20ac"));
    }

    @Test
    public void nalUnitsAndStartCodes() {
        ByteBuffer in = ByteBuffer.wrap(new byte[]{0, 0, 1, 0x65, 0x11, 0, 0, 0, 1, 0x41, 0, 0, 1});
        // Each call returns the bytes between one start code and the next and leaves the buffer
        // there. The leading zero of the four-byte start code 0 0 0 1 is left out of the first
        // unit.
        assertEquals(ByteBuffer.wrap(new byte[]{0x65, 0x11}), AppUtils.findNalUnitBuffer(in));
        assertEquals(ByteBuffer.wrap(new byte[]{0x41}), AppUtils.findNalUnitBuffer(in));
        // Nothing follows the last start code, so the next call gives null, and a buffer with no 0
        // 0 1 sequence gives null at once.
        assertNull(AppUtils.findNalUnitBuffer(in));
        assertNull(AppUtils.findNalUnitBuffer(ByteBuffer.wrap(new byte[]{0, 1, 0, 1})));
        ByteBuffer out = ByteBuffer.allocate(16);
        // A 3 is inserted after two zeros when the next byte is 1 or 0, so 0 0 1 becomes 0 0 3 1
        // and 0 0 0 becomes 0 0 3 0. The final two zeros stay as they are.
        AppUtils.escapeNal(ByteBuffer.wrap(new byte[]{0, 0, 1, 0, 0, 0, 0}), out);
        out.flip();
        assertEquals(ByteBuffer.wrap(new byte[]{0, 0, 3, 1, 0, 0, 3, 0, 0}), out);
    }

    @Test
    public void expGolombRoundTrips() {
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        BitWriter writer = new BitWriter(buffer);
        AppUtils.writeUnsignedExpGolomb(writer, 6);
        // Six is coded as 00111: two zeros, then 7 in three bits. Five is written raw as 101, so
        // the first byte reads 00111101, the 0x3D checked after flushing.
        AppUtils.writeBits(writer, 5, 3);
        for (int v = 0; v < 1000; v++) {
            AppUtils.writeUnsignedExpGolomb(writer, v);
        }
        for (int v = -300; v <= 300; v++) {
            // Signed values map to unsigned before writing: positive v becomes 2v-1 and the rest
            // become -2v. So 1 gives 1, -1 gives 2 and 0 stays 0, and readSignedExpGolomb must
            // undo that mapping.
            AppUtils.writeUnsignedExpGolomb(writer, v > 0 ? 2 * v - 1 : -2 * v);
        }
        writer.flush();
        assertEquals((byte) 0x3D, buffer.get(0));
        buffer.flip();
        BitReader reader = new BitReader(buffer);
        assertEquals(6, AppUtils.readUnsignedExpGolomb(reader));
        assertEquals(5, reader.readNBit(3));
        for (int v = 0; v < 1000; v++) {
            assertEquals(v, AppUtils.readUnsignedExpGolomb(reader));
        }
        for (int v = -300; v <= 300; v++) {
            assertEquals(v, AppUtils.readSignedExpGolomb(reader));
        }
    }

    @Test
    public void captureWrapsPopupsAndDrawsWindows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupWindow popup = new PopupWindow(new View(new ContextThemeWrapper(activity, 0)), 50, 50);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The bitmap is 40 pixels taller than the display, and those 40 extra rows are expected to
        // be reported as the covered height.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels + 40, Bitmap.Config.ARGB_8888);
        AppUtils.captureActivity(activity, bitmap);
        // The popup's private touch interceptor is read by reflection and must have been replaced
        // with the recorder's TouchInterceptor.
        assertTrue(AppUtils.getFieldValue("mTouchInterceptor", popup) instanceof TouchInterceptor);
        assertEquals(40, TouchSessionRecorder.coveredHeight);
    }

    @Test
    public void pixelHelpers() {
        Bitmap bitmap = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, 0xFF112233);
        bitmap.setPixel(2, 1, 0xFF445566);
        // Only pixels (1,1) and (2,1) are opaque, so trimming the transparent border leaves a 2x1
        // bitmap that starts at the first of them.
        Bitmap trimmed = AppUtils.trimTransparentEdges(bitmap);
        assertEquals(2, trimmed.getWidth());
        assertEquals(1, trimmed.getHeight());
        assertEquals(0xFF112233, trimmed.getPixel(0, 0));
        Picture picture = new Picture(2, 1);
        AppUtils.copyRgbToPicture(trimmed, picture);
        // Red, green and blue of each pixel go in order into plane 0: 11 22 33 for the first
        // pixel, then 44 55 66.
        assertArrayEquals(new int[]{0x11, 0x22, 0x33, 0x44, 0x55, 0x66}, picture.planeData[0]);
    }

    @Test
    public void devicePaths() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        assertEquals("abc123", AppUtils.getDeviceId(app));
        DeviceInfo.appDeviceId = "abc123";
        assertEquals(app.getFilesDir().getPath() + "/UXCam/abc123/", AppUtils.getDeviceDirectory());
        app.getSharedPreferences("UXCamPreferences", 0).edit().putBoolean(ActivityUtils.useExternalStorageKey, true).commit();
        // The external-storage preference is set but storage is not mounted, so the root stays on
        // internal storage until the state changes below.
        assertEquals(app.getFilesDir().getPath() + "/UXCam", AppUtils.getRootPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(app.getExternalFilesDir(null).getPath() + "/UXCam", AppUtils.getRootPath());
    }

    @Test
    public void deviceFacts() {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(" VANILLA_ICE_CREAM", AppUtils.getAndroidVersionName());
        // Portrait is expected to give the display width and landscape the height.
        assertEquals(metrics.widthPixels, AppUtils.getScreenDimension(app, Configuration.ORIENTATION_PORTRAIT));
        assertEquals(metrics.heightPixels, AppUtils.getScreenDimension(app, Configuration.ORIENTATION_LANDSCAPE));
        assertFalse(AppUtils.isTablet(app));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsTablet() {
        assertTrue(AppUtils.isTablet(app));
    }

    @Test
    public void fieldLookupWalksSuperclasses() throws Exception {
        assertEquals(Base.class, AppUtils.findField("secret", Child.class).getDeclaringClass());
        // getFieldValue reads the private superclass field by reflection and returns null for an
        // unknown name, whereas findField throws NoSuchFieldException.
        assertEquals(7, AppUtils.getFieldValue("secret", new Child()));
        assertNull(AppUtils.getFieldValue("none", new Child()));
        assertThrows(NoSuchFieldException.class, () -> AppUtils.findField("none", Child.class));
    }

    @Test
    public void debugEvents() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("uxcamDebug", 0);
        // The first event is recorded even though the debug flag was never set. Each entry stores
        // the tag, with its params as a nested JSON object.
        AppUtils.logDebugEvent(app, "first", Collections.singletonMap("k", "v"));
        JSONObject event = new JSONArray(prefs.getString("events", "[]")).getJSONObject(0);
        assertEquals("first", event.getString("tag"));
        assertEquals("v", event.getJSONObject("params").getString("k"));
        prefs.edit().putBoolean("debug", false).commit();
        // With the flag set to false the event is dropped, leaving one entry.
        AppUtils.logDebugEvent(app, "second", Collections.emptyMap());
        assertEquals(1, new JSONArray(prefs.getString("events", "[]")).length());
        AppUtils.enableDebug(app);
        AppUtils.clearDebugEvents(app);
        // After re-enabling and clearing, 503 events are logged, but the stored array is expected
        // to stop at 501 entries.
        for (int i = 0; i < 503; i++) {
            AppUtils.logDebugEvent(app, "e", Collections.emptyMap());
        }
        assertEquals(501, new JSONArray(prefs.getString("events", "[]")).length());
    }
}
