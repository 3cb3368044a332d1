/*
 * Click handler for a saved-image cell. It opens Fullimageview through the owning
 * SavedImagesAdapter's context and passes the cell's file path as the "image_path" extra.
 */
package app.country;

import android.content.Intent;
import android.view.View;

import com.melraro.mousawirposterapp.DesignPart.Fullimageview;

public final class OpenImageClickListener implements View.OnClickListener {
    public final SavedImagesAdapter adapter;
    /**
     * path is fixed at construction, so each bound cell carries a listener of its own.
     */
    public final String path;


    public OpenImageClickListener(SavedImagesAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }


    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, Fullimageview.class);
        intent.putExtra("image_path", path);
        this.adapter.context.startActivity(intent);
    }
}
