/*
 * Grid span rule for the see-all designs screen: each position takes one or two columns of a
 * two-column grid, chosen from the item's view type.
 */
package app.poster.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melraro.mousawirposterapp.MoreDesigns.SeeAllDesigns;

public final class DesignSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public DesignSpanLookup( SeeAllDesigns designs) {
        super();
        this.designs = designs;
    }

    // View types divisible by 6 take both columns.
    @Override
    public int getSpanSize(int position) {
        // The view type is read from designsAdapter on every call, so spans follow the adapter's
        // current contents; for example, types 0 and 12 span 2 columns, type 7 spans 1.
        return designs.designsAdapter.getItemViewType(position) % 6 != 0 ? 1 : 2;
    }
    public final SeeAllDesigns designs;
}
