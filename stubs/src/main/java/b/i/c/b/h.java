// Stand-in for the support library's ResourcesCompat (shortened name): a() loads a font resource.
package b.i.c.b;

import android.content.Context;
import android.graphics.Typeface;

public class h {

    /** The typeface of the font resource (res/font). */
    public static Typeface a(Context context, int fontRes) {
        return context.getResources().getFont(fontRes);
    }
}
