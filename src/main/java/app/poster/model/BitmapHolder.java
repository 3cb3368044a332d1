/*
 * Process-wide holder for one drawable id and one Bitmap, created lazily on first getInstance
 * call.
 */
package app.poster.model;

import android.graphics.Bitmap;

public class BitmapHolder {
    /**
     * Public and mutable, so any caller can replace or clear the shared holder.
     */
    public static BitmapHolder instance;
    public  int drawableId;
    public Bitmap image;

    public static BitmapHolder getInstance(){
        // Not synchronized: two threads calling this at once could each create a separate holder.
        if (instance==null)
            instance=new BitmapHolder();
        return instance;
    }
}
