// Stand-in for the mobile-ads SDK's feature-flag registry: a(Context) sets it up; R2 is the "initialization available" flag.
package c.e.b.b.h.a;

import android.content.Context;

public final class k0 {
    public static final x<Boolean> R2 = new x<>("gads:init:available", Boolean.TRUE);
    static Context context;

    private k0() {
    }

    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
