// Stand-in for the list library's grid layout manager: RecyclerView fills rows of spanCount
// columns; the SpanSizeLookup says how many columns each item takes (1 when none is set).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        // Counts below 1 are kept and treated as 1 during measuring; the library throws for them.
        super(RecyclerView.LayoutManager.VERTICAL, spanCount, false, false);
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }

    /** Tells how many columns the item at a position takes. */
    public abstract static class SpanSizeLookup {
        public SpanSizeLookup() {
        }

        public abstract int getSpanSize(int position);
    }
}
