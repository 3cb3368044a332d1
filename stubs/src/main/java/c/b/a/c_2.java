// Stand-in for the image-loading library's entry point (shortened name): d(context) gives a request
// manager that loads drawable resource ids, files and http(s) URLs into ImageViews; b(context) gives
// the one loader, whose i_2 hands out request managers for activities.
package c.b.a;

import android.content.Context;

public class c_2 {
    private static c_2 loader;

    /** Hands out the request manager of an activity. */
    public final RequestManagerRetriever i_2 = new RequestManagerRetriever();

    private c_2() {
    }

    public static synchronized c_2 b(Context context) {
        if (loader == null) {
            loader = new c_2();
        }
        return loader;
    }

    public static RequestManager d(Context context) {
        // A new manager is made on every call, while the library reuses one per activity, fragment
        // or application.
        return new RequestManager(context);
    }
}
