// Stand-in for the support library's ActivityCompat (shortened name): c() asks for runtime
// permissions, as androidx.core.app.ActivityCompat.requestPermissions does.
package b.i.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {

    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
