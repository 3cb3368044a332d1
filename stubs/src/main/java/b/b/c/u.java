// Stand-in for the support library's window action bar (shortened name): wraps the platform
// ActionBar of one activity, when its theme gives it one.
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;

public class u extends a_2 {

    /** Set once the home/up display has been chosen for this action bar. */
    public boolean q;

    private final Activity activity;

    public u(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(boolean showHomeAsUp) {
        q = true;
        g(showHomeAsUp);
    }

    /** Shows or hides the home/up button on the platform action bar, if there is one. */
    public void g(boolean showHomeAsUp) {
        // This drives the platform action bar, while the library's bar is its own view in the
        // window decor.
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
