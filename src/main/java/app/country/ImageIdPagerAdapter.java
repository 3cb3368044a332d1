/*
 * Serves one center-cropped image page for each drawable id in imageIds. a() reports the size of
 * that list, instantiateItem builds and attaches an ImageView, and destroyItem detaches it again.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageIdPagerAdapter extends b.a0.a.a_2 {

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<Integer> imageIds;

    public ImageIdPagerAdapter(Context context, ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int a() {
        return imageIds.size();
    }

    /**
     * Makes the page at position: an image of imageIds.get(position), added to the pager.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setImageResource(imageIds.get(position));
        container.addView(page);
        // The view itself is returned as the page key. That is why isViewFromObject can compare by
        // identity and destroyItem can cast the key back to View.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
