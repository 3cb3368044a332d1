// Stand-in for the support library's Fragment: a piece of a screen that a fragment manager
// (b.m.a.j) attaches to an activity, creates (onCreate, then onCreateView into its container) and
// destroys (onDestroyView, then onDestroy). j()/n()/v() and the tag field z_2 are the shortened
// members callers use.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The tag the fragment was added under (null when none). */
    public String z_2;

    private Activity host;
    private View view;
    private boolean created;

    public Fragment() {
    }

    // ---- lifecycle hooks that subclasses override ----

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Returns the fragment's view, or null when it has none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The view made by onCreateView is going away; the fragment itself may stay. */
    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Permission results for requests made by this fragment; nothing to do by default. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- host access ----

    /** The activity this fragment is attached to, or null when it is not attached. */
    public final Activity getActivity() {
        return host;
    }

    /** The context of the attached activity, or null when not attached. */
    public Context getContext() {
        return host;
    }

    /** Same as getContext(). */
    public Context j() {
        return getContext();
    }

    /** The context of the attached activity; throws when the fragment is not attached. */
    public final Context n() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** The resources of the attached activity; throws when the fragment is not attached. */
    public final Resources v() {
        return n().getResources();
    }

    public final String getString(int resId) {
        return v().getString(resId);
    }

    public void startActivity(Intent intent) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivity(intent);
    }

    // ---- driven by the fragment manager (b.m.a.k) ----

    /** Attaches to the activity under the tag and runs onCreate(null). */
    public final void performCreate(Activity activity, String tag) {
        host = activity;
        z_2 = tag;
        created = true;
        // Saved state is always null here; the library passes the saved bundle when the fragment
        // is recreated.
        onCreate(null);
    }

    /** Runs onCreateView for the container (null for a dialog) and returns the view it gives. */
    public final View performCreateView(ViewGroup container) {
        view = onCreateView(LayoutInflater.from(host), container, null);
        return view;
    }

    /**
     * Runs onDestroyView (when there is a view) and onDestroy, takes the view out of its parent and
     * detaches from the activity.
     */
    public final void performDestroy() {
        if (!created) {
            return;
        }
        created = false;
        // onDestroyView runs here only when a view was made; the library calls it even when
        // onCreateView returned null.
        if (view != null) {
            onDestroyView();
        }
        onDestroy();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        host = null;
    }
}
