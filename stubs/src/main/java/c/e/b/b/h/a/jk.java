// Stand-in for the mobile-ads SDK's main-thread handler.
package c.e.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

public final class jk {
    public static final Handler b = new Handler(Looper.getMainLooper());

    private jk() {
    }
}
