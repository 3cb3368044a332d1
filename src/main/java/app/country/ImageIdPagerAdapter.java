package app.country;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;

/**
 * Holds image resource IDs. a() reports one entry per ID in imageIds.
 */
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
}
