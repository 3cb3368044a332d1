// Stand-in for the mobile-ads SDK's interstitial: a(...) loads one (no network) and hands it to the callback on the main thread; c(activity) shows it once, reporting shown then dismissed to its k callback.
package c.e.b.b.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.e_2;
import c.e.b.b.a.k;

public class a_2 {
    public final String adUnitId;
    private k callback;
    private boolean shown;

    a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, e_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    public void b(k callback) {
        this.callback = callback;
    }

    /** Shows the ad; an ad already shown cannot be shown again and reports the failure instead. */
    public void c(Activity activity) {
        if (shown) {
            if (callback != null) {
                callback.b(new c.e.b.b.a.a_2("The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.c();
            // Reports the dismissal at once; the SDK reports it only when the user closes the ad.
            callback.a();
        }
    }
}
