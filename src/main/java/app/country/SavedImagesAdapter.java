/*
 * Lists saved images by file path in a RecyclerView. e(parent, viewType) wraps an itemsavedimage
 * view in a SavedImageHolder, d(holder, position) passes the path and the holder's image view to
 * c_2.d(context).k(path) and attaches an OpenImageClickListener, and a() reports
 * imagePaths.size().
 */
package app.country;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.a_2;
import c.b.a.c_2;
import c.b.a.h;

import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;

public final class SavedImagesAdapter extends RecyclerView.d_2 {

    public final ArrayList<String> imagePaths;
    public final Context context;

    public SavedImagesAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int a() {
        return imagePaths.size();
    }

    @Override
    public void d(RecyclerView.z holder, int position) {
        SavedImageHolder savedHolder = (SavedImageHolder) holder;

        // The path is read at index savedHolder.e(), not at the position argument.
        String path = imagePaths.get(savedHolder.e());
        h<Drawable> drawableRequestBuilder = c_2.d(context).k(path);
        drawableRequestBuilder.e(savedHolder.image);

        // Each bind sets a new listener holding the current path, which replaces the one a
        // recycled holder carried from an earlier row.
        savedHolder.image.setOnClickListener(new OpenImageClickListener(this, path));

    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses the same layout.
        View view = a_2.B(parent, R.layout.itemsavedimage, parent, false);

        return new SavedImageHolder(view);
    }


    public static final class SavedImageHolder extends RecyclerView.z {
        public final ImageView image;

        public SavedImageHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image_draw);
        }
    }
}
