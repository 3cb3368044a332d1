// Stand-in for the pager library's ViewPager: shows one page of its adapter (b.a0.a.a_2) at a time,
// filling the pager. setCurrentItem drops the shown page, makes the new one and tells the
// OnPageChangeListeners; no swiping or animation.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private b.a0.a.a_2 adapter;
    private int currentItem;
    /** The adapter's key object for the page shown, or null when none is. */
    private Object currentObject;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the old adapter's page and shows the new adapter's first page. */
    public void setAdapter(b.a0.a.a_2 adapter) {
        if (this.adapter != null && currentObject != null) {
            this.adapter.destroyItem(this, currentItem, currentObject);
        }
        currentObject = null;
        currentItem = 0;
        this.adapter = adapter;
        if (adapter != null && adapter.a() > 0) {
            // Only this page is made, while the pager library also makes the neighbouring pages
            // within its offscreen limit (one by default) and wraps each change in the adapter's
            // startUpdate, setPrimaryItem and finishUpdate.
            currentObject = adapter.instantiateItem(this, 0);
        }
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Shows the page at item (kept within the adapter's pages). A smooth change reports the
     * settling and then the idle scroll state around it.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.a() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.a() - 1));
        if (item == currentItem && currentObject != null) {
            return;
        }
        List<OnPageChangeListener> toTell = new ArrayList<>(listeners);
        if (smoothScroll) {
            // Both states are reported within this call, while the library animates over later
            // frames and reports idle only when the scroll ends.
            for (OnPageChangeListener listener : toTell) {
                listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            }
        }
        if (currentObject != null) {
            adapter.destroyItem(this, currentItem, currentObject);
        }
        currentItem = item;
        currentObject = adapter.instantiateItem(this, item);
        requestLayout();
        for (OnPageChangeListener listener : toTell) {
            listener.onPageSelected(item);
        }
        for (OnPageChangeListener listener : toTell) {
            // A single report at offset 0 is sent, while a smooth change in the library reports
            // the offset of every frame.
            listener.onPageScrolled(item, 0f, 0);
        }
        if (smoothScroll) {
            for (OnPageChangeListener listener : toTell) {
                listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        }
    }

    private boolean isCurrentPage(View child) {
        return adapter != null && currentObject != null && adapter.isViewFromObject(child, currentObject);
    }

    /** Every page is as large as the pager, inside its padding. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** The shown page fills the pager; any other child waits just past its right edge. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (isCurrentPage(child) ? 0 : r - l);
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Told when a page is selected and of the page's scroll position and state. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
