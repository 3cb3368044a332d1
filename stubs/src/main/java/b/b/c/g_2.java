// Stand-in for the support library's AlertDialog (shortened name) and its builder a_2: the dialog
// is a platform android.app.AlertDialog carrying the title, message, custom view and buttons that
// the builder's parameters (AlertController.b_2) hold.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {

    protected g_2(Context context) {
        super(context);
    }

    /** The builder: fill {@link #a}, optionally give a view with b(View), then a() or c(). */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;
        private View view;

        public a_2(Context context) {
            this.context = context;
        }

        /** Sets the dialog's custom content view. */
        public a_2 b(View view) {
            this.view = view;
            return this;
        }

        /** Creates the dialog from the parameters, without showing it. */
        public g_2 a() {
            // Only the title, message, view and buttons are applied, while the library's builder
            // also applies cancelable, the cancel, dismiss and key listeners, and list items.
            g_2 dialog = new g_2(context);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (view != null) {
                dialog.setView(view);
            }
            button(dialog, DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            button(dialog, DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
            button(dialog, DialogInterface.BUTTON_NEUTRAL, a.k, a.l);
            return dialog;
        }

        /** Creates the dialog and shows it. */
        public g_2 c() {
            g_2 dialog = a();
            dialog.show();
            return dialog;
        }

        private static void button(g_2 dialog, int which, CharSequence text,
                                   DialogInterface.OnClickListener listener) {
            if (text != null) {
                dialog.setButton(which, text, listener);
            }
        }
    }
}
