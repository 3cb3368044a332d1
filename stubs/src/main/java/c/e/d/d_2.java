// Stand-in for the Firebase app object (no network): the process's one default app, holding the
// application context that the messaging stand-in keeps its preferences in.
package c.e.d;

import android.app.Application;
import android.content.Context;

public class d_2 {
    private static d_2 defaultApp;

    public final Context a;

    private d_2(Context context) {
        a = context;
    }

    /** The default app: the one of the running application (a new process has a new one). */
    public static synchronized d_2 c() {
        try {
            // Makes the default app from the running application on demand; Firebase throws unless
            // the app was initialized, by its provider or by initializeApp.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (defaultApp == null || defaultApp.a != app) {
                defaultApp = new d_2(app);
            }
            return defaultApp;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
    }

    /** Checks that the app is usable: it has its context. */
    public void a() {
        if (a == null) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
