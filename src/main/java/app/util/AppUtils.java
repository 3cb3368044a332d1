/*
 * Static helpers for a screen-recording component: network checks, preference-backed storage, file
 * hashing, storage paths, device identity, OpenGL shader setup, HTTP method rules and H.264-style
 * bitstream handling (start-code search, emulation-prevention escaping, Exp-Golomb codes).
 * captureActivity reads the window manager's hidden root and layout-param lists by reflection
 * through findField and getFieldValue. It then hands them to drawViews on the UI thread, which
 * paints every window root into one bitmap scaled to the bitmap's width. Shared state lives in
 * static fields: deviceId here, and CaptureState, RecorderState, DeviceInfo and
 * ActivityUtils.context elsewhere. ActivityUtils.context must be set before getRootPath,
 * getDeviceDirectory or drawViews run.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import c.e.e.o;
import c.g.j.y;

import app.poster.model.PosterCard;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.recorder.RecorderState;
import com.recorder.WindowCallbackWrapper;
import com.recorder.device.DeviceInfo;
import com.recorder.log.Logger;
import com.recorder.screen.capture.CaptureConfig;
import com.recorder.screen.capture.CaptureState;
import com.recorder.screen.capture.CaptureTask;
import com.recorder.screen.capture.TouchInterceptor;
import com.recorder.screen.capture.ViewRootInfo;
import com.recorder.screen.capture.encoder.codec.io.BitReader;
import com.recorder.screen.capture.encoder.codec.io.BitWriter;
import com.recorder.screen.capture.encoder.codec.model.Picture;
import app.timeline.TouchSessionRecorder;
import app.session.ActivityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    public static NativeAd nativeAd;
    /**
     * Overwritten on every getDeviceId call, so it holds the most recently returned id.
     */
    public static String deviceId;
    public static InterstitialAd interstitialAd;

    /**
     * Asks for the mobile and Wi-Fi network types by name, so a connection of any other type such
     * as Ethernet is not counted here, unlike isNetworkConnected.
     */
    public static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks only at the active network: true when it is connected and its type is mobile.
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // Any connected active network that is not mobile counts, so Ethernet or a VPN reports
            // true as well.
            if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * True for a connected active network of any type; null means no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Serializes the list through the serializer using the list's runtime class, then stores the
     * text under the key in the default shared preferences. apply() writes asynchronously, so the
     * value may not be on disk when this returns.
     */
    public static void saveList(ArrayList<PosterCard> list, String key, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        c.e.e.i serializer = new c.e.e.i();
        Class listClass = list.getClass();
        StringWriter writer = new StringWriter();
        try {
            serializer.e(list, listClass, serializer.d(writer));
        } catch (IOException e) {
            // A writer failure surfaces as an unchecked exception, so callers need no throws
            // clause.
            throw new o(e);
        }
        editor.putString(key, writer.toString());
        editor.apply();
    }

    /**
     * Returns the lowercase hex MD5 of the file's contents, or null when MD5 is unavailable or the
     * file cannot be opened. A read error is rethrown as a RuntimeException.
     */
    public static String getMd5(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger.Sink[] sinks = Logger.sinks;
            return null;
        }
        InputStream stream;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logger.Sink[] sinks = Logger.sinks;
            return null;
        }
        // Hashes the file in 8 KB chunks, so large files are never held in memory at once.
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = stream.read(buffer);
                // FileInputStream.read returns -1 at end of file, which ends the loop.
                if (read <= 0) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
            byte[] md5 = digest.digest();
            // BigInteger drops leading zero digits, so the hex is left-padded with spaces to 32
            // characters and the spaces become zeros; a digest starting 0x0a gives "0a..." rather
            // than "a...".
            return String.format("%32s", new BigInteger(1, md5).toString(16)).replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.Sink[] sinks = Logger.sinks;
            }
        }
    }

    /**
     * Returns the url's path followed by "?" and its query, if there is one.
     */
    public static String getFullUrl(y request) {
        String url = request.n();
        String query = request.p();
        // Only a null query is skipped; an empty query still leaves a trailing "?".
        if (query != null)
            url += "?" + query;
        return url;
    }

    /**
     * Portrait returns the display's widthPixels and landscape returns heightPixels.
     */
    public static int getScreenDimension(Context context, int orientation) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return displayMetrics.widthPixels;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return displayMetrics.heightPixels;
        }
        // Any other orientation value, such as undefined, yields 0.
        return 0;
    }

    /**
     * Returns the bytes after the next 00 00 01 start code up to the following start code,
     * or null if no start code with data after it is found.
     */
    public static ByteBuffer findNalUnitBuffer(ByteBuffer buffer) {
        // Starting at -1 (all bits set) keeps the low 24 bits from equalling 1 until three real
        // bytes 00 00 01 have been shifted in.
        int value = -1;
        boolean found = false;
        while (buffer.hasRemaining()) {
            byte b = buffer.get();

            // value is a rolling window of the last four bytes read; its low 24 bits equal 1
            // exactly when the last three bytes were 00 00 01.
            value = (value << 8) | (b & 0x00ff);
            if ((value & 0xffffff) == 1) {
                buffer.position(buffer.position());
                found = true;
                break;
            }
        }

        // Returns null when no start code is found or when the start code ends the buffer.
        if (!found || !buffer.hasRemaining())
            return null;

        final int nalUnitOffset = buffer.position();
        // The slice begins just after the start code and shares the buffer's content; without a
        // further start code it runs to the end of the buffer.
        final ByteBuffer slice = buffer.slice();
        slice.order(ByteOrder.BIG_ENDIAN);
        while (buffer.hasRemaining()) {
            byte b = buffer.get();
            value = (value << 8) | (b & 0x00ff);
            if ((value & 0xffffff) == 1) {
                // We ran into the next NALU
                buffer.position(buffer.position() - (value == 1 ? 4 : 3));
                // Example: for 00 00 01 65 AA 00 00 01 41 the unit starts at 3 and the scan stops
                // at 8. value is 0xAA000001, not 1, so it backs up 3 bytes to position 5, and the
                // limit 5 - 3 = 2 gives [65 AA]. The buffer is left at the next start code, so
                // repeated calls walk unit by unit.
                slice.limit(buffer.position() - nalUnitOffset);
                break;
            }
        }

        return slice;
    }

    /**
     * Reads every window root of the activity's process by reflection, records each root view's
     * on-screen bounds and layout params, then draws them all into the bitmap.
     */
    public static void captureActivity(final Activity activity, final Bitmap bitmap) throws InterruptedException {
        CaptureConfig config = CaptureState.config;
        String stateValue = RecorderState.value;
        final List<ViewRootInfo> viewRootList = new ArrayList<>();

        // The field name differs by platform level: some window managers keep the global manager
        // in mWindowManager, others in mGlobal, so the field's presence picks which one to read.
        boolean canFindField = true;
        Object globalsObject = null;
        try {
            @SuppressWarnings("unused")
            final
            Field field = findField("mWindowManager", activity.getWindowManager().getClass());
        } catch (final NoSuchFieldException e) {
            canFindField = false;
        }

        if (canFindField) {
            globalsObject = getFieldValue("mWindowManager", activity.getWindowManager());
        } else {
            globalsObject = getFieldValue("mGlobal", activity.getWindowManager());
        }
        // mRoots and mParams are parallel lists, so index i of one belongs with index i of the
        // other.
        final Object vList = getFieldValue("mRoots", globalsObject);
        final Object pList = getFieldValue("mParams", globalsObject);

        final Object[] viewArray = ((List<?>) vList).toArray();

        final List<WindowManager.LayoutParams> paramList = (List<WindowManager.LayoutParams>) pList;
        final WindowManager.LayoutParams[] paramArray = paramList.toArray(new WindowManager.LayoutParams[paramList.size()]);

        // Retrieve information about each view
        for (int i = 0; i < viewArray.length; i++) {
            // Each root entry holds its top-level view in mView.
            final View view = (View) getFieldValue("mView", viewArray[i]);


            final int[] xy = new int[2];
            view.getLocationOnScreen(xy);
            final Rect visibleRect = new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
            // Pairs the root with the params at the same index; both arrays come from the same
            // global object, so their lengths are expected to match.
            final WindowManager.LayoutParams viewParams = paramArray[i];

            viewRootList.add(new ViewRootInfo(view, visibleRect, viewParams));

            // Windows whose view context is not an Activity, such as dialogs or popups, get their
            // input hooked through the outer instance stored in this$0.
            if (!(view.getContext() instanceof Activity)) {
                try {
                    final Window window = (Window) getFieldValue("this$0", view);
                    if (window != null) {
                        // The instanceof check keeps a callback from being wrapped again on each
                        // capture.
                        if (!(window.getCallback() instanceof WindowCallbackWrapper)) {
                            window.setCallback(new WindowCallbackWrapper(window.getCallback()));
                        }
                    }
                } catch (final ClassCastException e1) {
                    try {
                        // Reached when this$0 is not a Window; a PopupWindow instead gets a touch
                        // interceptor. Any other type is ignored.
                        final PopupWindow window = (PopupWindow) getFieldValue("this$0", view);
                        if (window != null) {
                            window.setTouchInterceptor(new TouchInterceptor());
                        }

                    } catch (final Exception e) {
                        // ignored
                    }
                } catch (Exception ignored) {

                }
            }
        }

        // Draw the Views
        if (Looper.myLooper() == Looper.getMainLooper()) {
            drawViews(viewRootList, bitmap);
        } else {
            final CountDownLatch latch = new CountDownLatch(1);
            activity.runOnUiThread(new CaptureTask(viewRootList, bitmap, latch));

            // Waits at most 600 ms; on timeout the method returns anyway, and the bitmap may not
            // yet be drawn.
            latch.await(600, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Writes pixels into plane 0 as interleaved R, G, B ints, three per pixel, and drops alpha.
     * The plane must hold at least width × height × 3 values.
     */
    public static void copyRgbToPicture(Bitmap bitmap, Picture picture) {
        int[] plane = picture.planeData[0];
        int width = bitmap.getWidth();
        int[] pixels = new int[bitmap.getHeight() * width];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int source = 0;
        int target = 0;
        for (int row = 0; row < bitmap.getHeight(); row++) {
            for (int column = 0; column < bitmap.getWidth(); column++) {
                int pixel = pixels[source];
                // Example: 0xFF336699 becomes 51, 102, 153.
                plane[target] = pixel >> 16 & 0xff;
                plane[target + 1] = pixel >> 8 & 0xff;
                plane[target + 2] = pixel & 0xff;
                source++;
                target += 3;
            }
        }
    }

    /**
     * Returns the names of the VERSION_CODES constants equal to the running SDK_INT, each preceded
     * by a space, so the result starts with a space. It holds several names when constants share a
     * value and is empty when none match.
     */
    public static String getAndroidVersionName() {
        StringBuilder builder = new StringBuilder();
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String name = field.getName();
            int code = -1;
            try {
                // The fields are static, so the Object argument is ignored. A field that cannot be
                // read leaves code at -1, which never matches SDK_INT.
                code = field.getInt(new Object());
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                Logger.Sink[] sinks = Logger.sinks;
            }
            if (code == Build.VERSION.SDK_INT) {
                builder.append(" ");
                builder.append(name);
            }
        }
        return builder.toString();
    }

    public static String getRootPath() {
        StringBuilder builder = new StringBuilder();
        // External storage is used only when the stored preference is true and the external medium
        // is mounted.
        boolean useExternal = ActivityUtils.getBoolean(ActivityUtils.useExternalStorageKey, false)
                ? Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) : false;
        String path = null;
        File filesDir;
        // Also falls back to internal files when getExternalFilesDir returns null, for example
        // when the medium is unavailable.
        if (!useExternal || (filesDir = ActivityUtils.context.getApplicationContext().getExternalFilesDir(null)) == null) {
            filesDir = ActivityUtils.context.getFilesDir();
        }
        try {
            path = filesDir.getPath();
        } catch (Exception e) {
            Logger.tag("tag");
        }
        builder.append(path);
        // All recorder files sit under a fixed subdirectory of the chosen files directory.
        builder.append("/UXCam");
        return builder.toString();
    }

    /**
     * Paints each window root into the bitmap in list order, so later roots, such as dialogs, are
     * drawn over earlier ones.
     */
    public static void drawViews(final List<ViewRootInfo> viewRootList, final Bitmap bitmap) {

        // While another app is in front, the frame is filled with solid red instead of the app's
        // content.
        if (CaptureState.pauseForAnotherApp) {
            new Canvas(bitmap).drawColor(Color.rgb(200, 0, 0));
            Logger.tag("pauseForAnotherApp");
            StringBuilder sb = new StringBuilder();
            sb.append("painted RED, pauseForAnotherApp : ");
            sb.append(CaptureState.pauseForAnotherApp);
            sb.append(", viewRootSize : ");
            sb.append(viewRootList.size());
            return;
        }

        if (viewRootList.size() == 0) {
            return;
        }

        for (final ViewRootInfo viewRoot : viewRootList) {

            // Windows that dim what lies behind them get a black layer first. Example: dimAmount
            // 0.6 gives alpha (int) 153.0 = 153.
            if ((viewRoot.layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                final Canvas canvas = new Canvas(bitmap);
                final int alpha = (int) (255 * viewRoot.layoutParams.dimAmount);
                canvas.drawARGB(alpha, 0, 0, 0);
            }

            DisplayMetrics dm = ActivityUtils.context.getResources().getDisplayMetrics();
            // One factor scales both axes, taken from the bitmap-to-display width ratio. Example:
            // a 360-wide bitmap on a 1080-wide display gives 1/3.
            float widthScale = (float) bitmap.getWidth() / dm.widthPixels;

            final Canvas canvas = new Canvas(bitmap);
            // Translation uses bitmap pixels; after scale() the view draws in its own screen-pixel
            // coordinates.
            canvas.translate((viewRoot.rect.left * widthScale), (viewRoot.rect.top * widthScale));
            canvas.scale(widthScale, widthScale);

            // From API 23 on, detached views are skipped; earlier versions draw every root.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || viewRoot.view.isAttachedToWindow()) {
                viewRoot.view.draw(canvas);
            }
            // Fills black from the display height down to the bitmap's height in screen units.
            // Example: a 360×720 bitmap at scale 1/3 covers screen y 1920 to 2160 on a 1920-high
            // display.
            int heightOffset = dm.heightPixels;
            int screenWidth = (int) (bitmap.getWidth() / widthScale);
            int screenHeight = (int) (bitmap.getHeight() / widthScale);
            Rect rect = new Rect(0, heightOffset, screenWidth, screenHeight);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(Color.BLACK);
            p.setStyle(Paint.Style.FILL);
            canvas.drawRect(rect, p);

            // Stores that black band's height in bitmap pixels; in the example above, 240 × 1/3 =
            // 80.
            TouchSessionRecorder.coveredHeight = (int) (rect.height() * widthScale);

            CaptureConfig config = CaptureState.config;
            String stateValue = RecorderState.value;
            View rootView = viewRoot.view;
            // Occluded views are masked in red; only live, visible views are painted.
            if (!CaptureState.occludedViews.isEmpty()) {
                for (WeakReference<View> viewReference : CaptureState.occludedViews) {
                    if ((viewReference.get() != null) && (viewReference.get().getVisibility() == View.VISIBLE)) {
                        View view = viewReference.get();
                        try {
                            int[] xy = new int[2];
                            view.getLocationOnScreen(xy);

                            Paint p2 = new Paint();
                            p2.setColor(Color.RED);
                            p2.setStrokeWidth(3);

                            // Paints the mask only when the view shares this root's window token,
                            // or the root has none, so a view is not painted into another window's
                            // layer.
                            if (rootView.getWindowToken() == null || rootView.getWindowToken().equals(view.getWindowToken())) {
                                //not dialog or dialog window - similar token
                                int[] xy2 = new int[2];
                                rootView.getLocationOnScreen(xy2);
                                // Makes y relative to the root's top to match the canvas
                                // translation; x stays in screen coordinates.
                                xy[1] -= xy2[1];
                                //using the view's height and width
                                canvas.drawRect(xy[0] + view.getWidth(), xy[1] + view.getHeight(), xy[0], xy[1], p2);
                            }

                        } catch (Exception e) {
                            // If locating or painting a view fails, the whole root is greyed out.
                            canvas.drawColor(Color.GRAY);
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

    }

    public static int readSignedExpGolomb(BitReader reader) {
        int value = readUnsignedExpGolomb(reader);
        int sign = value & 1;
        // Maps odd codes to positive and even codes to negative values. Example: 5 has sign 1 and
        // gives (2 + 1) × 1 = 3; 6 has sign 0 and gives (3 + 0) × -1 = -3; 0 gives 0.
        return ((value >> 1) + sign) * ((sign << 1) - 1);
    }

    /**
     * Reads one error flag per call and throws with the operation name if it is set.
     */
    public static void checkGlError(String op) {
        int glError = GLES20.glGetError();
        if (glError != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + glError);
        }
    }

    /**
     * Needs a current GL context on the calling thread. Returns 0 without throwing when
     * glCreateShader fails.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A failed compile deletes the shader before throwing, so no handle is leaked, and the
            // message carries the driver's info log.
            if (compiled[0] == 0) {
                String infoLog = GLES20.glGetShaderInfoLog(shader);
                GLES20.glDeleteShader(shader);
                throw new RuntimeException("Could not compile shader " + type + ":" + infoLog);
            }
        }
        return shader;
    }

    /**
     * Crops the bitmap to the bounds of its non-transparent pixels.
     */
    public static Bitmap trimTransparentEdges(Bitmap bitmap) {
        // right and bottom are exclusive bounds and default to the full size. Any nonzero ARGB int
        // counts as content, including alpha 0 with nonzero color bits.
        int right = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        int width = bitmap.getWidth();
        int[] pixels = new int[bitmap.getHeight() * width];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int top = 0;
        int left = 0;
        findLeft:
        while (true) {
            // When no column has content, left returns to 0 and the later scans leave the full
            // bounds, so a fully transparent bitmap comes back uncropped.
            if (left >= bitmap.getWidth()) {
                left = 0;
                break;
            }
            int y = 0;
            while (true) {
                if (y >= bitmap.getHeight()) {
                    left++;
                    continue findLeft;
                }
                if (pixels[bitmap.getWidth() * y + left] != 0) {
                    break;
                }
                y++;
            }
            break;
        }
        int row = 0;
        findTop:
        while (row < bitmap.getHeight()) {
            int x = left;
            while (true) {
                if (x >= bitmap.getWidth()) {
                    row++;
                    continue findTop;
                }
                if (pixels[bitmap.getWidth() * row + x] != 0) {
                    top = row;
                    break;
                }
                x++;
            }
            break;
        }
        // Right and bottom scans only search inside the bounds already found.
        int column = bitmap.getWidth() - 1;
        findRight:
        while (column >= left) {
            int y = bitmap.getHeight() - 1;
            while (true) {
                if (y < top) {
                    column--;
                    continue findRight;
                }
                if (pixels[bitmap.getWidth() * y + column] != 0) {
                    // right and bottom end just past the last column and row that have
                    // content.
                    right = column + 1;
                    break;
                }
                y--;
            }
            break;
        }
        int lastRow = bitmap.getHeight() - 1;
        findBottom:
        while (lastRow >= top) {
            int x = bitmap.getWidth() - 1;
            while (true) {
                if (x < left) {
                    lastRow--;
                    continue findBottom;
                }
                if (pixels[bitmap.getWidth() * lastRow + x] != 0) {
                    bottom = lastRow + 1;
                    break;
                }
                x--;
            }
            break;
        }
        // Example: a 5×4 bitmap with content only at (2,1) and (3,2) gives left 2, top 1, right 4,
        // bottom 3, so createBitmap(2, 1, 2, 2).
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    public static int readUnsignedExpGolomb(BitReader reader) {
        int leadingZeros;
        // Counts zero bits up to 31; the loop condition also reads and consumes the terminating 1
        // bit.
        for (leadingZeros = 0; reader.readBit() == 0 && leadingZeros < 31; leadingZeros++) {}
        // Example: bits 00111 give 2 leading zeros, then "11" = 3, so (2² - 1) + 3 = 6. The long
        // cast keeps the sum from overflowing before it is narrowed back to int.
        return leadingZeros > 0 ? (int) ((long) ((1 << leadingZeros) - 1) + reader.readNBit(leadingZeros)) : 0;
    }

    /**
     * Any failure, including a missing field, a null target or refused access, returns null, so
     * callers cannot tell a missing field from a null value.
     */
    public static Object getFieldValue(String name, Object target) {
        try {
            Field field = findField(name, target.getClass());
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the root path, then the app device id, with a trailing slash, ready for file names to
     * be appended.
     */
    public static String getDeviceDirectory() {
        StringBuilder builder = new StringBuilder();
        builder.append(getRootPath());
        builder.append("/");
        builder.append(DeviceInfo.appDeviceId);
        builder.append("/");
        return builder.toString();
    }

    /**
     * Uses ANDROID_ID when present. Otherwise it makes a random 64-bit hex id that is not stored,
     * so each such call returns a different value.
     */
    public static String getDeviceId(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null || deviceId.isEmpty()) {
            SecureRandom random = new SecureRandom();
            // toString(16) drops leading zeros, so the fallback id can be shorter than 16
            // characters.
            deviceId = new BigInteger(64, random).toString(16);
        }
        return deviceId;
    }

    /**
     * Searches declared fields of every access level from the given class up to Object, which is
     * excluded.
     */
    public static Field findField(String name, Class type) throws NoSuchFieldException {
        for (Class current = type; current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                // The first match wins, so a subclass field hides a same-named superclass field.
                if (name.equals(field.getName())) {
                    return field;
                }
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found for class " + type);
    }

    /**
     * Resets the stored debug event list to an empty JSON array.
     */
    public static void clearDebugEvents(Context context) {
        context.getSharedPreferences("uxcamDebug", Context.MODE_PRIVATE).edit().putString("events", "[]").apply();
    }

    public static void logDebugEvent(Context context, String tag, Map map) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("uxcamDebug", Context.MODE_PRIVATE);
        // When the "debug" flag has never been set, it defaults to true and events are recorded.
        if (sharedPreferences.getBoolean("debug", true)) {
            String events = sharedPreferences.getString("events", "[]");
            try {
                JSONArray array = new JSONArray(events);
                // Stop recording once more than 500 events are stored
                if (array.length() > 500) {
                    return;
                }
                // Each event records its tag, wall-clock time in milliseconds, the app device id
                // and the given map as JSON params.
                JSONObject object = new JSONObject();
                object.put("tag", tag);
                object.put("time", System.currentTimeMillis());
                object.put("appDeviceId", DeviceInfo.appDeviceId);
                object.put("params", new JSONObject(map));
                array.put(object);
                new StringBuilder("DebugPreference, ").append(object.toString());
                sharedPreferences.edit().putString("events", array.toString()).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bits zeros, a 1, then value - cumulative in bits bits, where cumulative is 2^bits -
     * 1.
     */
    public static void writeUnsignedExpGolomb(BitWriter writer, int value) {
        int bits = 0;
        int cumulative = 0;
        // Finds the smallest bits with value < 2^(bits+1) - 1. Example: 6 stops at bits 2,
        // cumulative 3, and writes 00 1 11.
        while (true) {
            if (bits >= 15) {
                bits = 0;
                break;
            }
            int next = (1 << bits) + cumulative;
            if (value < next) {
                break;
            }
            bits++;
            cumulative = next;
        }
        writer.writeNBit(0, bits);
        writer.write1Bit(1);
        writer.writeNBit(value - cumulative, bits);
    }

    public static void writeBits(BitWriter writer, long value, int count) {
        for (int i = 0; i < count; i++) {
            // Writes the low count bits of value, most significant first. Example: value 5 with
            // count 4 writes 0101.
            writer.write1Bit((int) (value >> count - i - 1) & 1);
        }
    }

    /**
     * Copies src to dst, inserting an emulation prevention byte (3) after two zero bytes
     * that are followed by a byte of 3 or less.
     */
    public static final void escapeNal(ByteBuffer src, ByteBuffer dst) {
        // src needs at least two bytes remaining, and dst must have room for the extra inserted
        // bytes.
        byte previous = src.get();
        byte current = src.get();
        dst.put(previous);
        dst.put(current);
        while (src.hasRemaining()) {
            byte next = src.get();
            // Example: 00 00 01 becomes 00 00 03 01.
            if (previous == 0 && current == 0 && (next & 0xff) <= 3) {
                dst.put((byte) 3);
                // Resetting previous to the inserted 3 starts a fresh zero count, so 00 00 00 00
                // becomes 00 00 03 00 00 03 00 rather than escaping at every byte.
                previous = 3;
            } else {
                previous = current;
            }
            dst.put(next);
            current = next;
        }
    }

    /**
     * The comparison is exact and case-sensitive, so "post" does not match.
     */
    public static boolean requiresRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    public static byte[] toAsciiBytes(String text) {
        char[] chars = text.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Keeps only the low 8 bits of each char, so characters above 0xFF lose their high
            // bits.
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    /**
     * Sets the flag that logDebugEvent checks before recording.
     */
    public static void enableDebug(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("uxcamDebug", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("debug", true).apply();
    }

    /**
     * Allows a body for every method that requires one, plus a few where a body is optional.
     */
    public static boolean permitsRequestBody(String method) {
        return requiresRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL")
                || method.equals("LOCK");
    }

    /**
     * Counts a device as a tablet when its configured screen size class is large or xlarge.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        return xlarge || large;
    }


}
