/*
 * Shows a fixed row of editing tools in a RecyclerView and reports which tool the user tapped. The
 * constructor fills items with eight title, icon and ToolType entries, and their order there is
 * the row order. onCreateViewHolder inflates one row layout per entry and onBindViewHolder copies
 * that entry's title and icon into it. Each ToolViewHolder's click handler looks up the entry at
 * its current adapter position and passes that entry's ToolType to the listener given to the
 * constructor. The constructor adds no STICKER entry.
 */
package app.editor.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;
import java.util.List;

public class EditingToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list: a RecyclerView position is an index into this list.
     */
    public List<ToolItem> items = new ArrayList<>();
    /**
     * Receives the ToolType of a tapped row from ToolViewHolder's click handler, so it has to be
     * non-null by the time a row is clicked.
     */
    public OnToolSelectedListener listener;

    public EditingToolsAdapter(OnToolSelectedListener listener) {
        this.listener = listener;
        items.add(new ToolItem("Add Image", R.drawable.ic_galnew, ToolType.AddImage));
        items.add(new ToolItem("Backgrounds", R.drawable.ic_bgnew, ToolType.Backgrounds));
        items.add(new ToolItem("Brush", R.drawable.ic_burshnew, ToolType.BRUSH));
        items.add(new ToolItem("Text", R.drawable.ic_textnew, ToolType.TEXT));
        items.add(new ToolItem("Eraser", R.drawable.ic_erasernew, ToolType.ERASER));
        items.add(new ToolItem("Filter", R.drawable.ic_filternew, ToolType.FILTER));
        items.add(new ToolItem("Emoji", R.drawable.ic_emojinew, ToolType.EMOJI));
        items.add(new ToolItem("Color", R.drawable.ic_colornew, ToolType.Color));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ToolViewHolder instances.
        ToolViewHolder toolHolder = (ToolViewHolder) holder;
        ToolItem item = items.get(position);
        toolHolder.label.setText(item.title);
        toolHolder.icon.setImageResource(item.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnToolSelectedListener {
        void onToolSelected(ToolType tool);
    }

    public class ToolItem {
        public ToolType tool;
        public int iconRes;
        public String title;

        public ToolItem(String title, int iconRes, ToolType tool) {
            this.title = title;
            this.iconRes = iconRes;
            this.tool = tool;
        }
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            label = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so a recycled holder resolves to
                    // the entry it currently shows rather than the one it was created for.
                    listener.onToolSelected(items.get(getAdapterPosition()).tool);
                }
            });

        }
    }
}
