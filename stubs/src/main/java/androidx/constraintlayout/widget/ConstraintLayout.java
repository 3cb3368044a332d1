// Stand-in for the support library's ConstraintLayout: a ViewGroup that places each child by the
// constraints in its LayoutParams (read from the app: attributes
// layout_constraint{Left,Right,Top,Bottom,Start,End}_to{...}Of, "parent" or a sibling's id, or
// written by a ConstraintSet, b.g.c.d_2). A child constrained on two opposite sides is centred
// between them (or spans them when its size is 0dp); with one side it is pinned to that side.
// Left-to-right only: left is start and right is end.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- layout params ----

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** A child's constraints: for each side, the target view id (0 the parent) and its side. */
    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        /** Side numbers, as ConstraintSet uses them. */
        public static final int LEFT = 1, RIGHT = 2, TOP = 3, BOTTOM = 4, START = 6, END = 7;
        /** A width or height of 0dp: take the space between the two constraints. */
        public static final int MATCH_CONSTRAINT = 0;

        /**
         * Only side-to-side attributes match. The library also reads baseline, bias,
         * dimension-ratio, chain-style, goneMargin and circle attributes, which this stub ignores.
         * The library keeps each constraint in a named field such as leftToLeft or startToEnd, not
         * in arrays.
         */
        private static final Pattern ATTRIBUTE =
                Pattern.compile("layout_constraint(Left|Right|Top|Bottom|Start|End)_to(Left|Right|Top|Bottom|Start|End)Of");

        /** Target id per side (index START, END, TOP, BOTTOM), UNSET when none. */
        public final int[] target = new int[8];
        /** The target's side per side. */
        public final int[] targetSide = new int[8];

        public LayoutParams(int width, int height) {
            super(width, height);
            clearAll();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            clearAll();
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
            clearAll();
            if (source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                System.arraycopy(other.target, 0, target, 0, target.length);
                System.arraycopy(other.targetSide, 0, targetSide, 0, targetSide.length);
            }
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            clearAll();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                Matcher m = ATTRIBUTE.matcher(attrs.getAttributeName(i));
                if (!m.matches()) {
                    continue;
                }
                int id = attrs.getAttributeResourceValue(i, PARENT_ID);
                if (id == PARENT_ID && attrs.getAttributeIntValue(i, PARENT_ID) != PARENT_ID
                        && !"parent".equals(attrs.getAttributeValue(i))) {
                    continue;
                }
                connect(sideOf(m.group(1)), id, sideOf(m.group(2)));
            }
        }

        private void clearAll() {
            Arrays.fill(target, UNSET);
            Arrays.fill(targetSide, UNSET);
        }

        private static int sideOf(String name) {
            switch (name) {
                case "Left": return LEFT;
                case "Right": return RIGHT;
                case "Top": return TOP;
                case "Bottom": return BOTTOM;
                case "Start": return START;
                default: return END;
            }
        }

        /** Left and right are start and end (left-to-right). */
        public static int normalize(int side) {
            return side == LEFT ? START : side == RIGHT ? END : side;
        }

        /** Constrains this side to the target's side (PARENT_ID for the parent). */
        public void connect(int side, int targetId, int targetSideOf) {
            side = normalize(side);
            target[side] = targetId;
            targetSide[side] = normalize(targetSideOf);
        }

        /** Removes the constraint on this side. */
        public void clear(int side) {
            side = normalize(side);
            target[side] = UNSET;
            targetSide[side] = UNSET;
        }
    }

    // ---- measure and layout ----

    private int[] lo = new int[0], hi = new int[0];
    private int[] state = new int[0];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = available(widthMeasureSpec, getSuggestedMinimumWidth());
        int height = available(heightMeasureSpec, getSuggestedMinimumHeight());
        lo = new int[count * 2];
        hi = new int[count * 2];
        state = new int[count * 2];

        // Provisional sizes: the children's own sizes within the parent.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(ownSpec(lp.width, width - getPaddingLeft() - getPaddingRight()),
                    ownSpec(lp.height, height - getPaddingTop() - getPaddingBottom()));
        }
        for (int i = 0; i < count; i++) {
            resolve(i, false, width, height);
        }
        // With the widths fixed, the heights of wrapping children may change: measure again.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, hi[i * 2] - lo[i * 2]), MeasureSpec.EXACTLY),
                    ownSpec(lp.height, height - getPaddingTop() - getPaddingBottom()));
        }
        for (int i = 0; i < count; i++) {
            resolve(i, true, width, height);
        }
        int maxRight = 0, maxBottom = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, hi[i * 2] - lo[i * 2]), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, hi[i * 2 + 1] - lo[i * 2 + 1]), MeasureSpec.EXACTLY));
            maxRight = Math.max(maxRight, Math.min(hi[i * 2], width));
            maxBottom = Math.max(maxBottom, Math.min(hi[i * 2 + 1], height));
        }
        setMeasuredDimension(
                resolveSize(Math.max(maxRight + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxBottom + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i * 2 < lo.length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(lo[i * 2], lo[i * 2 + 1], hi[i * 2], hi[i * 2 + 1]);
            }
        }
    }

    /** The size to place children in: the given size, or a large one when unbounded. */
    private static int available(int spec, int min) {
        int size = MeasureSpec.getSize(spec);
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? Math.max(min, Integer.MAX_VALUE / 4) : size;
    }

    /** A child's own measure spec for its layout size within the room given. */
    private static int ownSpec(int size, int room) {
        if (size > 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.AT_MOST);
    }

    /**
     * Places child i on one axis (vertical false: x, true: y), resolving the siblings it is
     * constrained to first. A constraint cycle leaves the later child at the padding edge.
     */
    private void resolve(int i, boolean vertical, int width, int height) {
        int slot = i * 2 + (vertical ? 1 : 0);
        if (state[slot] == 2 || state[slot] == 1) {
            return;
        }
        state[slot] = 1;
        View child = getChildAt(i);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int first = vertical ? LayoutParams.TOP : LayoutParams.START;
        int second = vertical ? LayoutParams.BOTTOM : LayoutParams.END;
        int lowMargin = vertical ? lp.topMargin : lp.leftMargin;
        int highMargin = vertical ? lp.bottomMargin : lp.rightMargin;
        int lowPad = vertical ? getPaddingTop() : getPaddingLeft();
        int highEdge = vertical ? height - getPaddingBottom() : width - getPaddingRight();
        int ownSize = vertical ? lp.height : lp.width;
        int measured = child.getVisibility() == GONE ? 0
                : vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();

        // The library treats children constrained to each other in both directions as a chain and
        // spreads them by chain style. This stub has no chains: each child is placed alone, and a
        // mutual pair is a cycle.
        Integer a = anchor(lp.target[first], lp.targetSide[first], vertical, lowPad, highEdge, width, height);
        Integer b = anchor(lp.target[second], lp.targetSide[second], vertical, lowPad, highEdge, width, height);
        int start, end;
        if (ownSize == ViewGroup.LayoutParams.MATCH_PARENT) {
            start = lowPad + lowMargin;
            end = highEdge - highMargin;
        } else if (a != null && b != null) {
            int from = a + lowMargin;
            int to = b - highMargin;
            if (ownSize == LayoutParams.MATCH_CONSTRAINT) {
                start = from;
                end = Math.max(from, to);
            } else {
                // Always centres at half the free space. The library shifts the child by
                // layout_constraintHorizontal_bias or layout_constraintVertical_bias, which
                // defaults to 0.5.
                start = from + (to - from - measured) / 2;
                end = start + measured;
            }
        } else if (a != null) {
            start = a + lowMargin;
            end = start + measured;
        } else if (b != null) {
            end = b - highMargin;
            start = end - measured;
        } else {
            start = lowPad + lowMargin;
            end = start + measured;
        }
        lo[slot] = start;
        hi[slot] = end;
        state[slot] = 2;
    }

    /** The coordinate a constraint points at, or null when there is none (or it cannot be placed). */
    private Integer anchor(int targetId, int targetSide, boolean vertical, int lowPad, int highEdge,
                           int width, int height) {
        if (targetId == LayoutParams.UNSET) {
            return null;
        }
        boolean low = targetSide == LayoutParams.START || targetSide == LayoutParams.TOP;
        if (targetId == LayoutParams.PARENT_ID) {
            return low ? lowPad : highEdge;
        }
        for (int j = 0; j < getChildCount(); j++) {
            if (getChildAt(j).getId() == targetId) {
                resolve(j, vertical, width, height);
                int slot = j * 2 + (vertical ? 1 : 0);
                if (state[slot] != 2) {
                    return null;
                }
                return low ? lo[slot] : hi[slot];
            }
        }
        return null;
    }
}
