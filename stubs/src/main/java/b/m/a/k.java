// Stand-in for the support library's FragmentManager implementation (shortened name): holds one
// activity's fragments with the container each sits in, and its back-stack records.
package b.m.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class k extends j {

    /** Container id of a fragment held without a container. */
    private static final int NO_CONTAINER = View.NO_ID;

    private final Activity host;
    private final Map<Fragment, Integer> active = new LinkedHashMap<>();
    private final List<String> backStack = new ArrayList<>();

    public k(Activity host) {
        this.host = host;
    }

    @Override
    public Activity getHost() {
        return host;
    }

    @Override
    public void replace(int containerId, Fragment fragment, String tag) {
        View found = host.findViewById(containerId);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(containerId) + " for fragment " + fragment);
        }
        ViewGroup container = (ViewGroup) found;
        for (Fragment old : new ArrayList<>(active.keySet())) {
            if (active.get(old) == containerId) {
                remove(old);
            }
        }
        if (active.containsKey(fragment)) {
            remove(fragment);
        }
        active.put(fragment, containerId);
        // Only creation and view creation run here, while the library carries the fragment on to
        // its host's state, up to resumed.
        fragment.performCreate(host, tag);
        View view = fragment.performCreateView(container);
        if (view != null) {
            container.addView(view);
        }
    }

    @Override
    public void add(Fragment fragment, String tag) {
        if (active.containsKey(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        active.put(fragment, NO_CONTAINER);
        fragment.performCreate(host, tag);
    }

    @Override
    public void remove(Fragment fragment) {
        if (active.remove(fragment) != null) {
            fragment.performDestroy();
        }
    }

    @Override
    public int addToBackStack(String name) {
        backStack.add(name);
        return backStack.size() - 1;
    }

    /** The activity is being destroyed: every fragment held gets onDestroy. */
    public void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(active.keySet())) {
            remove(fragment);
        }
    }
}
