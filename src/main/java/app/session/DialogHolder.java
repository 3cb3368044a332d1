/*
 * Holds one Dialog reference in a public field that callers assign and read directly.
 */
package app.session;

import android.app.Dialog;

public class DialogHolder {
    public Dialog dialog;
}
