package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sticker sheet: a grid of the images in the app's "stickers" asset folder; a tap hands the
 * sticker to the listener and closes the sheet.
 */
public class StickerFragment extends c.e.b.c.i.e_2 {

    public interface StickerListener {
        void onStickerSelected(Bitmap sticker);
    }

    public StickerListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Bitmap> stickers = new ArrayList<>();
        try {
            for (String name : n().getAssets().list("stickers")) {
                try (InputStream in = n().getAssets().open("stickers/" + name)) {
                    Bitmap sticker = BitmapFactory.decodeStream(in);
                    if (sticker != null) {
                        stickers.add(sticker);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView grid = new RecyclerView(n());
        grid.setLayoutManager(new GridLayoutManager(n(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                int size = Math.round(96 * v().getDisplayMetrics().density);
                final ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(image) {
                };
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null && holder.getAdapterPosition() >= 0) {
                            listener.onStickerSelected(stickers.get(holder.getAdapterPosition()));
                        }
                        v0();
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(stickers.get(position));
            }

            @Override
            public int getItemCount() {
                return stickers.size();
            }
        });
        return grid;
    }
}
