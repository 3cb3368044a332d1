// Stand-in for the support library's activity base (shortened name), built on the platform
// Activity: W() gives the activity's action-bar wrapper, R() its fragment manager.
package b.b.c;

import android.app.Activity;

import b.m.a.j;
import b.m.a.k;

public class h extends Activity {

    private u actionBar;
    private k fragments;

    /** This activity's action-bar wrapper (one per activity). */
    public a_2 W() {
        if (actionBar == null) {
            // The wrapper is never null here, while the library returns null when the theme gives
            // the activity no action bar.
            actionBar = new u(this);
        }
        return actionBar;
    }

    /** This activity's fragment manager (one per activity). */
    public j R() {
        if (fragments == null) {
            fragments = new k(this);
        }
        return fragments;
    }

    @Override
    protected void onDestroy() {
        // The fragments this activity holds end with it.
        if (fragments != null) {
            fragments.dispatchDestroy();
        }
        super.onDestroy();
    }
}
