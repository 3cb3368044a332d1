// Stand-in for the pager library's page adapter (shortened name): a() is the page count;
// instantiateItem makes the page at a position inside the pager and returns its key object,
// destroyItem drops it, isViewFromObject tells whether a pager child is the page of a key.
package b.a0.a;

import android.view.View;
import android.view.ViewGroup;

/**
 * This adapter has no startUpdate, finishUpdate or setPrimaryItem hooks, unlike the library's
 * adapter.
 */
public abstract class a_2 {
    public abstract int a();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);
}
