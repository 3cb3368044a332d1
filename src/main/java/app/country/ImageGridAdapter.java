/*
 * Feeds a grid from a list of NamedCount entries. getCount reports items.size(), and getView fills
 * one cell per position from items.get(position), reusing a recycled cell when one is offered. The
 * context field supplies the layout inflater, and items is the list passed to the constructor,
 * held by reference.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.poster.model.NamedCount;

import com.melraro.mousawirposterapp.R;

import java.util.List;

/**
 * Grid cells show each NamedCount's name as text and its drawableId as the image.
 */
public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    public List<NamedCount> items;


    //Constructor to initialize values
    public ImageGridAdapter(Context context, List<NamedCount> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // A non-null convertView was already built from gridviewitem, so it is reused as it is,
        // and only its text and image are rewritten below.
        if (convertView == null) {

            gridView = new View(context);

            // get layout from gridviewitem.xml
            gridView = inflater.inflate(R.layout.gridviewitem, null);

        } else {
            gridView = convertView;
        }

        // set value into textview
        TextView textView = gridView
                .findViewById(R.id.android_gridview_text);

        // set image into imageview
        ImageView imageView = gridView
                .findViewById(R.id.android_gridview_image);
        // The grid asks for positions 0 to getCount() - 1, for example 0 to 4 for five items,
        // which keeps items.get(position) in range.
        String name = items.get(position).name;

        textView.setText(name);

        imageView.setImageResource(items.get(position).drawableId);

        return gridView;

    }
}
