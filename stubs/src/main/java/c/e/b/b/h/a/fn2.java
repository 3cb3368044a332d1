// Stand-in for the mobile-ads SDK's record of where it was started: the settings manager and the starting Context, handed (wrapped) to the ads service.
package c.e.b.b.h.a;

import android.content.Context;

public class fn2 {
    public final cn2 manager;
    public final Context context;

    public fn2(cn2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
