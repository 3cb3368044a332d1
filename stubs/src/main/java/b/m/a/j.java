// Stand-in for the support library's FragmentManager (shortened name): what a transaction
// (b.m.a.a_2) and a dialog fragment (c.e.b.c.i.e_2) ask of the manager that holds fragments.
package b.m.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public abstract class j {

    /** The activity whose fragments this manager holds. */
    public abstract Activity getHost();

    /** Destroys what the container holds, then creates the fragment there and adds its view. */
    public abstract void replace(int containerId, Fragment fragment, String tag);

    /** Creates a fragment that has no container (a dialog fragment shows its view itself). */
    public abstract void add(Fragment fragment, String tag);

    /** Destroys the fragment and forgets it. */
    public abstract void remove(Fragment fragment);

    /** Records a back-stack entry under the name; returns its index. */
    public abstract int addToBackStack(String name);
}
