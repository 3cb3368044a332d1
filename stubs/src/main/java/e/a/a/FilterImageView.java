// Stand-in for the photo-editor library's source image view: shows the photo with the chosen
// photo filter applied, keeping the unfiltered bitmap so another filter starts from it.
package e.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class FilterImageView extends ImageView {

    private Bitmap original;
    private n filter = n.NONE;

    public FilterImageView(Context context) {
        super(context);
    }

    /** Shows bitmap with the current filter applied. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        super.setImageBitmap(filter.apply(bitmap));
    }

    /** Applies filter to the unfiltered photo. */
    public void setFilterEffect(n filter) {
        this.filter = filter;
        super.setImageBitmap(filter.apply(original));
    }
}
