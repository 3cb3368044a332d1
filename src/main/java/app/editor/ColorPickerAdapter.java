/*
 * Supplies a RecyclerView with a fixed palette of seventeen color swatches and reports taps to a
 * caller-supplied listener. The constructor fills colors once and creates the inflater;
 * onCreateViewHolder and onBindViewHolder then paint one swatch per position, and each holder's
 * click handler passes the entry for its position to listener. The listener is read at click time,
 * so it can be set after the adapter is attached.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;

    /**
     * Callback for a tapped swatch; it receives the entry stored in colors for the tapped
     * position.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public List<Integer> colors;
    public OnColorSelectedListener listener;

    public ColorPickerAdapter(Context context) {
        // Insertion order defines positions: index 0 is blue_color_picker and index 8 is black, so
        // tapping the ninth swatch reports the black entry.
        List<Integer> colors = new ArrayList<>();
        colors.add(b.i.c.a_2.b(context, R.color.blue_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.liteblue));
        colors.add(b.i.c.a_2.b(context, R.color.brown_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.lightgren));
        colors.add(b.i.c.a_2.b(context, R.color.green_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.dark_green));
        colors.add(b.i.c.a_2.b(context, R.color.orange_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.red_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.black));
        colors.add(b.i.c.a_2.b(context, R.color.red_orange_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.sky_blue_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.violet_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.darkviolet));
        colors.add(b.i.c.a_2.b(context, R.color.white));
        colors.add(b.i.c.a_2.b(context, R.color.yellow_color_picker));
        colors.add(b.i.c.a_2.b(context, R.color.darkyellow));
        colors.add(b.i.c.a_2.b(context, R.color.yellow_green_color_picker));
        inflater = LayoutInflater.from(context);
        this.colors = colors;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the item the parent's layout params without attaching
        // it, since RecyclerView adds holder views itself.
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorHolder(view);
    }

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorPickerAdapter.ColorHolder colorHolder = (ColorHolder) holder;
        colorHolder.swatchView.setBackgroundColor(colors.get(position));
    }

    public class ColorHolder extends RecyclerView.ViewHolder {

        public View swatchView;

        public ColorHolder(View itemView) {
            super(itemView);
            swatchView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while no listener is set is ignored.
                    if (listener != null) {
                        listener.onColorSelected(colors.get(e()));
                    }
                }
            });
        }

    }

    
    @Override
    public int getItemCount() {
        return colors.size();
    }

}
