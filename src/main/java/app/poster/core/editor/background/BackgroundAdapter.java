/*
 * A RecyclerView adapter over six fixed drawable templates, each shown as a square thumbnail. Its
 * holders are inner classes, so a tap reads the adapter's templates, context and PhotoEditorView
 * directly. It decodes the tapped drawable and puts it into the editor's source ImageView.
 */
package app.poster.core.editor.background;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melraro.mousawirposterapp.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Horizontal list of background templates; a tap sets that template as the photo editor's source
 * image.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.TemplateHolder> {

    /**
     * The item count and each position's image both come from this array, so its order is the
     * order shown.
     */
    public final int[] templates = {R.drawable.instabg1, R.drawable.instabg1img, R.drawable.fbbg1img,
            R.drawable.fbbg2img, R.drawable.fbbg3img, R.drawable.fbbg4imgc};

    public final Context context;
    public final BgItemListener listener;
    public final PhotoEditorView photoEditorView;

    public BackgroundAdapter(Context context, BgItemListener listener, PhotoEditorView photoEditorView) {
        this.context = context;
        this.listener = listener;
        this.photoEditorView = photoEditorView;
    }

    @Override
    public TemplateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 90 dp converted to pixels; at density 3.0 each thumbnail is 270 px square.
        int size = Math.round(90 * parent.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding in raw pixels, not dp, so it looks thinner on denser screens.
        image.setPadding(4, 4, 4, 4);
        return new TemplateHolder(image);
    }

    @Override
    public void onBindViewHolder(TemplateHolder holder, int position) {
        holder.image.setImageResource(templates[position]);
    }

    @Override
    public int getItemCount() {
        return templates.length;
    }

    public class TemplateHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public TemplateHolder(ImageView image) {
            super(image);
            this.image = image;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives NO_POSITION (-1) while the item is being removed or
                    // rebound, so such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position >= 0) {
                        // Decodes the full-size drawable on each tap and replaces the source
                        // bitmap; no scaling is done here.
                        photoEditorView.getSource().setImageBitmap(
                                BitmapFactory.decodeResource(context.getResources(), templates[position]));
                    }
                }
            });
        }
    }
}
