// Stand-in for the list library's RecyclerView: a view that creates and binds one holder view per
// adapter item (all at once, no scrolling or recycling) and places them as its layout manager says
// (linear, grid with span sizes, staggered grid). Adapter/d_2 and ViewHolder/z are one hierarchy
// under their real and shortened names.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    /** The adapter whose items are shown, or null. */
    private Adapter adapter;
    /** How the item views are placed; a vertical list when none is set. */
    private LayoutManager layoutManager;
    /** One holder per item, in adapter order. */
    private final List<ViewHolder> holders = new ArrayList<>();
    /** Where each item view goes (offsets inside the padding), filled by onMeasure. */
    private int[] childLeft = new int[0];
    private int[] childTop = new int[0];
    /** Set by the caller when the items never change the list's own size. */
    private boolean hasFixedSize;

    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * A layout may name the layout manager: app:layoutManager (a class name) and app:spanCount,
     * read from the attributes by name.
     */
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String managerName = null;
        int spanCount = 1;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i))) {
                managerName = attrs.getAttributeValue(i);
            } else if ("spanCount".equals(attrs.getAttributeName(i))) {
                spanCount = attrs.getAttributeIntValue(i, 1);
            }
        }
        if (managerName != null) {
            // Only these three simple names are recognized, and the package part is dropped; the
            // library loads the named class by reflection and throws IllegalStateException when it
            // cannot.
            switch (managerName.substring(managerName.lastIndexOf('.') + 1)) {
                case "LinearLayoutManager":
                    // A layout's android:orientation and reverseLayout are ignored, so the list is
                    // always vertical and unreversed, whereas the library reads them for the
                    // manager it builds.
                    layoutManager = new LinearLayoutManager(context, LayoutManager.VERTICAL, false);
                    break;
                case "GridLayoutManager":
                    layoutManager = new GridLayoutManager(context, spanCount);
                    break;
                case "StaggeredGridLayoutManager":
                    layoutManager = new StaggeredGridLayoutManager(spanCount, LayoutManager.VERTICAL);
                    break;
                default:
                    Log.w("RecyclerView", "unknown layout manager " + managerName + ": a vertical list instead");
            }
        }
    }

    public void setLayoutManager(LayoutManager layout) {
        // No check that the manager is already in use; the library throws IllegalArgumentException
        // when it is attached to another RecyclerView.
        this.layoutManager = layout;
        requestLayout();
    }

    /**
     * Shows the adapter's items: for each position a holder of that position's view type is
     * created, told its position, bound and added. The previous adapter's holders are dropped.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // With a fixed size, a list already laid out keeps its own size: only its items are
        // measured and placed again, and the parent is not asked for a new layout.
        boolean inPlace = hasFixedSize && isLaidOut();
        for (ViewHolder holder : holders) {
            holder.setPosition(ViewHolder.NO_POSITION);
        }
        holders.clear();
        if (inPlace) {
            removeAllViewsInLayout();
        } else {
            removeAllViews();
        }
        this.adapter = adapter;
        if (adapter != null) {
            // Item count and bindings are read only here, and this Adapter has no notify methods,
            // so later data changes show only after setAdapter is called again, whereas the
            // library rebinds on notifyDataSetChanged and its relatives.
            int count = adapter.getItemCount();
            for (int position = 0; position < count; position++) {
                // The library throws IllegalStateException when a new holder's itemView already
                // has a parent; here addView or addViewInLayout throws instead, after the holder
                // is already recorded.
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
                holder.setPosition(position);
                adapter.onBindViewHolder(holder, position);
                holders.add(holder);
                if (inPlace) {
                    addViewInLayout(holder.itemView, -1, layoutParamsFor(holder.itemView), true);
                } else {
                    addView(holder.itemView);
                }
            }
        }
        if (inPlace) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        } else {
            requestLayout();
        }
        invalidate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    private ViewGroup.LayoutParams layoutParamsFor(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            return generateDefaultLayoutParams();
        }
        return checkLayoutParams(params) ? params : generateLayoutParams(params);
    }

    private LayoutManager manager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext(), LayoutManager.VERTICAL, false);
        }
        return layoutManager;
    }

    /**
     * Places the items in lanes across the cross axis (one lane for a list, spanCount for the
     * grids). A grid fills rows: an item of span s takes s lanes, and goes to the next row when the
     * row has fewer than s lanes left. A staggered grid puts each item in the lane that ends first.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        LayoutManager lm = manager();
        boolean vertical = lm.orientation == LayoutManager.VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int lanes = Math.max(1, lm.spanCount);
        int count = getChildCount();

        int laneSize;
        if (MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            // Wrapping across: a lane is as wide as the widest item (no wider than its share of an
            // AT_MOST size).
            int cell = MeasureSpec.getMode(crossSpec) == MeasureSpec.AT_MOST
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / lanes, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            laneSize = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                measureItem(child, lp, vertical, cell, mainSpec, mainPadding);
                laneSize = Math.max(laneSize, crossOf(child, lp, vertical));
            }
        } else {
            laneSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / lanes;
        }

        int[] laneEnd = new int[lanes];
        int contentCross = 0;
        int rowStart = 0, rowLane = 0, rowSize = 0;
        childLeft = new int[count];
        childTop = new int[count];
        for (int k = 0; k < count; k++) {
            // Reversed items are laid out from the start, last item first; the library anchors a
            // reversed list at its end, so a short list sits against the far edge.
            int i = lm.reverse ? count - 1 - k : k;
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Span sizes are clamped to 1..spanCount; the library throws when an item needs more
            // spans than the grid has.
            int span = lm.staggered ? 1 : Math.min(lanes, Math.max(1, lm.spanSize(i)));
            measureItem(child, lp, vertical, MeasureSpec.makeMeasureSpec(laneSize * span, MeasureSpec.EXACTLY), mainSpec, mainPadding);
            int itemMain = mainOf(child, lp, vertical);
            int lane, main;
            if (lm.staggered) {
                lane = 0;
                for (int l = 1; l < lanes; l++) {
                    if (laneEnd[l] < laneEnd[lane]) {
                        lane = l;
                    }
                }
                main = laneEnd[lane];
                laneEnd[lane] += itemMain;
            } else {
                if (rowLane + span > lanes) {
                    rowStart += rowSize;
                    rowLane = 0;
                    rowSize = 0;
                }
                lane = rowLane;
                main = rowStart;
                rowLane += span;
                rowSize = Math.max(rowSize, itemMain);
            }
            int cross = lane * laneSize;
            contentCross = Math.max(contentCross, cross + crossOf(child, lp, vertical));
            if (vertical) {
                childLeft[i] = cross + lp.leftMargin;
                childTop[i] = main + lp.topMargin;
            } else {
                childLeft[i] = main + lp.leftMargin;
                childTop[i] = cross + lp.topMargin;
            }
        }
        int contentMain = rowStart + rowSize;
        for (int end : laneEnd) {
            contentMain = Math.max(contentMain, end);
        }
        int width = vertical ? contentCross + crossPadding : contentMain + mainPadding;
        int height = vertical ? contentMain + mainPadding : contentCross + crossPadding;
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    /**
     * Measures an item: across, within its cell; along the list, as large as it wants (or as the
     * list itself when it asks to match its parent).
     */
    private void measureItem(View child, MarginLayoutParams lp, boolean vertical, int cellSpec, int mainSpec, int mainPadding) {
        int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
        int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
        int crossDim = vertical ? lp.width : lp.height;
        int mainDim = vertical ? lp.height : lp.width;
        int childCross = getChildMeasureSpec(cellSpec, crossMargins, crossDim);
        int childMain;
        if (mainDim >= 0) {
            childMain = MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY);
        } else if (mainDim == ViewGroup.LayoutParams.MATCH_PARENT && MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED) {
            childMain = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding - mainMargins), MeasureSpec.EXACTLY);
        } else {
            childMain = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (vertical) {
            child.measure(childCross, childMain);
        } else {
            child.measure(childMain, childCross);
        }
    }

    private static int crossOf(View child, MarginLayoutParams lp, boolean vertical) {
        return vertical ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private static int mainOf(View child, MarginLayoutParams lp, boolean vertical) {
        return vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), childLeft.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + childLeft[i];
            int top = getPaddingTop() + childTop[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** An item view without its own parameters fills its lane across and wraps along the list. */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // The library's LinearLayoutManager defaults to wrap content both ways; here every manager
        // gets the grid default, which fills the lane across.
        return manager().orientation == LayoutManager.VERTICAL
                ? new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Base of the layout managers: the orientation, the number of lanes across, whether items go
     * to the shortest lane (staggered) and the lanes each item spans.
     */
    public abstract static class LayoutManager {
        static final int HORIZONTAL = 0;
        static final int VERTICAL = 1;

        final int orientation;
        final int spanCount;
        final boolean reverse;
        final boolean staggered;

        LayoutManager(int orientation, int spanCount, boolean reverse, boolean staggered) {
            this.orientation = orientation;
            this.spanCount = spanCount;
            this.reverse = reverse;
            this.staggered = staggered;
        }

        /** The number of lanes the item at position takes. */
        int spanSize(int position) {
            return 1;
        }
    }

    /**
     * Adapter under the real names: makes a holder for a view type, binds it to a position and
     * reports the item count; every item is of view type 0 unless getItemViewType says otherwise.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * The same adapter under its shortened names: a() is the item count, e(parent, type) makes a
     * holder and d(holder, position) binds it.
     */
    public abstract static class d_2 extends Adapter<z> {
        public abstract int a();

        public abstract void d(z holder, int position);

        public abstract z e(ViewGroup parent, int viewType);

        @Override
        public z onCreateViewHolder(ViewGroup parent, int viewType) {
            return e(parent, viewType);
        }

        @Override
        public void onBindViewHolder(z holder, int position) {
            d(holder, position);
        }

        @Override
        public int getItemCount() {
            return a();
        }
    }

    /**
     * Holds an item view and the position of the item it is bound to, reported as
     * getAdapterPosition(), e(), f() and the fields j and f (NO_POSITION when not bound).
     */
    public abstract static class ViewHolder {
        static final int NO_POSITION = -1;

        public final View itemView;
        public int f = NO_POSITION;
        public int j = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        void setPosition(int position) {
            f = position;
            j = position;
        }

        public final int getAdapterPosition() {
            return f;
        }

        public final int e() {
            return f;
        }

        public final int f() {
            return f;
        }
    }

    /** The holder under its shortened name. */
    public abstract static class z extends ViewHolder {
        public z(View itemView) {
            super(itemView);
        }
    }
}
