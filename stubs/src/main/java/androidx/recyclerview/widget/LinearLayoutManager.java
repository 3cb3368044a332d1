// Stand-in for the list library's linear layout manager: RecyclerView places its items one after
// another, down the list or (HORIZONTAL) across it, last item first when reversed.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.LayoutManager.HORIZONTAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Accepts any orientation; the library rejects all but HORIZONTAL and VERTICAL.
        super(orientation, 1, reverseLayout, false);
    }
}
