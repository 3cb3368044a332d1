// Stand-in for the support library's ContextCompat (shortened name): a() checks a permission (as
// androidx.core.content.ContextCompat.checkSelfPermission does), b() reads a colour resource.
package b.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** The colour (ARGB) of the colour resource, under the context's theme. */
    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
