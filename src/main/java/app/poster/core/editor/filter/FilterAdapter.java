/*
 * Lists every constant of n in declaration order as a clickable text label. Each name is turned
 * from upper-case words joined by underscores into spaced words, and a tap passes the matching
 * constant to FilterAdapterListener.
 */
package app.poster.core.editor.filter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.a.a.n;

/**
 * Horizontal list of the photo filters by name; a tap tells the listener which one was picked.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    /**
     * Snapshot of n's constants; item positions index straight into this array.
     */
    public final n[] filters = n.values();
    public final FilterAdapterListener listener;

    public FilterAdapter(FilterAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 12 dp of padding; labels are as wide as their text and as tall as the list.
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new FilterHolder(label);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // GRAY_SCALE is shown as "Gray Scale".
        StringBuilder name = new StringBuilder();
        for (String word : filters[position].name().split("_")) {
            // Each part keeps its first character and lowercases the rest, with single spaces
            // between parts: ABC_DEF becomes "Abc Def".
            name.append(name.length() > 0 ? " " : "").append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        holder.label.setText(name);
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    public class FilterHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public FilterHolder(TextView label) {
            super(label);
            this.label = label;
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // A position of -1 means the holder is not bound to an item, so the tap is
                    // ignored.
                    if (position >= 0) {
                        listener.onFilterSelected(filters[position]);
                    }
                }
            });
        }
    }
}
