// Stand-in for the mobile-ads SDK's mediation-adapter starter: records the application it was started for.
package c.e.b.b.h.a;

import android.content.Context;

public class sa {
    public static sa b;
    public Context context;
    public String appId;

    public void a(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}
