// Stand-in for the list library's staggered grid layout manager: RecyclerView puts each item in
// whichever of the spanCount columns (rows, when HORIZONTAL) ends first, so items of different
// sizes pack without gaps.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.LayoutManager.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation, spanCount, false, true);
    }
}
