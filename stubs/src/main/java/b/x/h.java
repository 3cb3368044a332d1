// Stand-in for the transition library's Transition (shortened name): f is the duration in ms
// (negative: the platform default), g the interpolator (null: the platform default).
package b.x;

import android.animation.TimeInterpolator;
import android.transition.Transition;

public abstract class h {

    public long f = -1;
    public TimeInterpolator g;

    /** The platform transition that does this transition's work. */
    protected abstract Transition createPlatformTransition();

    /** The platform transition, carrying this one's duration and interpolator. */
    Transition toPlatform() {
        Transition transition = createPlatformTransition();
        if (f >= 0) {
            transition.setDuration(f);
        }
        if (g != null) {
            transition.setInterpolator(g);
        }
        return transition;
    }
}
