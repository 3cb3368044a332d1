// Stand-in for the transition library's TransitionManager (shortened name): a() animates the
// layout changes that follow in the scene root, through the platform TransitionManager.
package b.x;

import android.transition.TransitionManager;
import android.view.ViewGroup;

public class l {

    public static void a(ViewGroup sceneRoot, h transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition == null ? null : transition.toPlatform());
    }
}
