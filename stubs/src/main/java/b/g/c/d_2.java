// Stand-in for the support library's ConstraintSet (shortened name): d() copies the constraints
// of a ConstraintLayout's children, c() clears one side, e() connects a side to another view's
// side (0: the parent), a() writes the set into the children and lays the layout out again.
// Sides: 1 left, 2 right, 3 top, 4 bottom, 6 start, 7 end.
package b.g.c;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.Map;

public class d_2 {

    /** Constraints per view id, kept as layout params holding only the constraints. */
    private final Map<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

    public d_2() {
    }

    /** Replaces this set with a copy of the layout's children's constraints (children with ids). */
    public void d(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Such a child is skipped here, while the library's clone throws when a child has no
            // id.
            if (child.getId() == View.NO_ID) {
                continue;
            }
            constraints.put(child.getId(), copy((ConstraintLayout.LayoutParams) child.getLayoutParams()));
        }
    }

    /** Removes the constraint on that side of the view. */
    public void c(int viewId, int side) {
        ConstraintLayout.LayoutParams params = constraints.get(viewId);
        if (params != null) {
            params.clear(side);
        }
    }

    /** Constrains the view's side to the target's side (targetId 0: the parent). */
    public void e(int viewId, int side, int targetId, int targetSide) {
        ConstraintLayout.LayoutParams params = constraints.get(viewId);
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(0, 0);
            constraints.put(viewId, params);
        }
        params.connect(side, targetId, targetSide);
    }

    /** Writes the constraints into the layout's children and requests a new layout. */
    public void a(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams set = constraints.get(child.getId());
            if (set == null) {
                continue;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            // Only the side targets reach the child, while the library's applyTo also writes
            // sizes, margins, bias and visibility.
            System.arraycopy(set.target, 0, params.target, 0, params.target.length);
            System.arraycopy(set.targetSide, 0, params.targetSide, 0, params.targetSide.length);
            child.setLayoutParams(params);
        }
        layout.requestLayout();
    }

    private static ConstraintLayout.LayoutParams copy(ConstraintLayout.LayoutParams params) {
        // Only the width, height and side targets are kept, while the library also copies margins,
        // bias, visibility and the other constraint attributes.
        ConstraintLayout.LayoutParams copy = new ConstraintLayout.LayoutParams(params.width, params.height);
        System.arraycopy(params.target, 0, copy.target, 0, copy.target.length);
        System.arraycopy(params.targetSide, 0, copy.targetSide, 0, copy.targetSide.length);
        return copy;
    }
}
