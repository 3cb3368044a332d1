// Stand-in for the image-loading library's request builder (shortened name): g(fraction) asks for a
// thumbnail at that fraction of the size first; e(view) loads into an ImageView: a drawable resource
// id at once, a file or http(s) URL read on a background thread, decoded with BitmapFactory and set
// on the main thread. A source that can't be read or decoded leaves the view as it was (logged).
package c.b.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class h<T> {
    private static final String TAG = "ImageLoader";

    private static final ExecutorService READERS = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    /** The last request made for each view (main thread only): an older result is not shown. */
    private static final Map<ImageView, h<?>> LATEST = new WeakHashMap<>();

    private final Context context;
    /** A String (http(s) URL or file path) or an Integer (drawable resource id). */
    private final Object source;
    /** The thumbnail's fraction of the full size, or 0 for no thumbnail. */
    private float thumbnail;

    h(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    public h<T> g(float sizeMultiplier) {
        this.thumbnail = sizeMultiplier;
        return this;
    }

    public void e(ImageView view) {
        // Nothing is cleared when a load starts, while the library's into() first sets the
        // placeholder (none leaves an empty view) and sets the error drawable on failure.
        LATEST.put(view, this);
        if (source instanceof Integer) {
            int res = (Integer) source;
            if (res == 0) {
                Log.w(TAG, "no drawable resource to load");
                return;
            }
            try {
                view.setImageDrawable(context.getResources().getDrawable(res, context.getTheme()));
            } catch (Resources.NotFoundException e) {
                Log.w(TAG, "cannot load drawable resource " + res, e);
            }
            return;
        }
        final String location = (String) source;
        if (location == null || location.isEmpty()) {
            Log.w(TAG, "no image source to load");
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        READERS.execute(() -> {
            byte[] bytes;
            try {
                // The source is read afresh every time, with no memory or disk cache, unlike the
                // library.
                bytes = read(location);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot read " + location, e);
                return;
            }
            // The thumbnail is decoded at the smallest power-of-two fraction (1/2, 1/4, ...) not
            // below the one asked for, and shown until the full image is; none when that is 1.
            int sample = 1;
            // The library takes the fraction of the view-sized target, while here it scales the
            // image's own pixel size.
            while (thumbnail > 0f && sample * 2 <= 1f / thumbnail) {
                sample *= 2;
            }
            if (sample > 1) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap small = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (small != null) {
                    main.post(() -> show(view, small));
                }
            }
            // The image is decoded at its full pixel size, while the library downsamples it to fit
            // the view.
            Bitmap full = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (full == null) {
                Log.w(TAG, "cannot decode " + location);
                return;
            }
            main.post(() -> show(view, full));
        });
    }

    /** Sets the bitmap unless a newer request for the view came after this one. */
    private void show(ImageView view, Bitmap bitmap) {
        if (LATEST.get(view) == this) {
            view.setImageBitmap(bitmap);
        }
    }

    private static byte[] read(String location) throws IOException {
        String lower = location.toLowerCase();
        InputStream in;
        HttpURLConnection connection = null;
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(new File(location));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
