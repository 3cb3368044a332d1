// Stand-in for the support library's alert controller: only its parameter holder b_2 is used,
// which a dialog builder (b.b.c.g_2.a_2) fills and then turns into a platform AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Empty apart from b_2; the library's controller builds and binds the dialog's views.
 */
public class AlertController {

    /** The alert's parameters: title, message and the three buttons with their listeners. */
    public static class b_2 {
        /** Title. */
        public CharSequence d;
        /** Message. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Neutral button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
    }
}
