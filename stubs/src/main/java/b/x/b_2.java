// Stand-in for the transition library's ChangeBounds (shortened name): animates the children's
// moves and size changes, through the platform ChangeBounds.
package b.x;

import android.transition.ChangeBounds;
import android.transition.Transition;

public class b_2 extends h {

    public b_2() {
    }

    @Override
    protected Transition createPlatformTransition() {
        return new ChangeBounds();
    }
}
