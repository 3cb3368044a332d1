// Stand-in for the support library's fragment transaction (shortened name): h() replaces a
// container's fragment, c() adds the transaction to the back stack, d() commits (the work happens
// at commit, at once, on the calling thread).
package b.m.a;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final k manager;
    private final List<Object[]> replacements = new ArrayList<>();
    private boolean addToBackStack;
    private String backStackName;
    private boolean committed;

    public a_2(k manager) {
        this.manager = manager;
    }

    /** Replaces whatever the container holds with the fragment, under the tag. */
    public a_2 h(int containerId, Fragment fragment, String tag) {
        replacements.add(new Object[]{containerId, fragment, tag});
        return this;
    }

    /** Adds this transaction to the back stack under the name (may be null). */
    public a_2 c(String name) {
        addToBackStack = true;
        backStackName = name;
        return this;
    }

    /** Runs the transaction; returns its back-stack index, or -1 when not on the back stack. */
    public int d() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        for (Object[] op : replacements) {
            manager.replace((Integer) op[0], (Fragment) op[1], (String) op[2]);
        }
        // The entry keeps only the name, while the library's record keeps the operations so that
        // popping it undoes them.
        return addToBackStack ? manager.addToBackStack(backStackName) : -1;
    }
}
