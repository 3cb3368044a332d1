// Stand-in for the support library's ActivityCompat: asks the platform for runtime permissions.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Platform call only; below Marshmallow the library answers directly instead.
        activity.requestPermissions(permissions, requestCode);
    }
}
