// Stand-in for the image-loading library's request manager (returned by c_2.d and
// RequestManagerRetriever.b, unnamed in the code): k(path or URL) and j(drawable resource id) each
// start a request builder (c.b.a.h).
package c.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    /**
     * This manager is tied to no lifecycle, so its requests outlive the activity, unlike the
     * library's, which clears them when the activity is destroyed.
     */
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A request for an http(s) URL or a file path. */
    public h<Drawable> k(String source) {
        return new h<>(context, source);
    }

    /** A request for a drawable resource. */
    public h<Drawable> j(int drawableRes) {
        return new h<>(context, drawableRes);
    }
}
