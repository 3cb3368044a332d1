/*
 * Holds one process-wide Context in a static field; SessionManager.start sets it to the
 * application and any code reads it through getContext, which gives null until then.
 */
package app;

import android.content.Context;

/**
 * The recorder's core: it holds the application context that SessionManager.initialize found.
 * Its simple name is the recorder's log tag and its class the recorder's lock.
 */
public final class AppCore {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    static void setContext(Context applicationContext) {
        context = applicationContext;
    }
}
