/*
 * An empty sheet holding a StickerListener that is told which sticker bitmap was chosen.
 */
package app.editor;

import android.graphics.Bitmap;

/**
 * Sticker sheet. The editors make it and set its listener; nothing shows it yet.
 */
public class StickerFragment extends c.e.b.c.i.e_2 {

    public interface StickerListener {
        void onStickerSelected(Bitmap sticker);
    }

    public StickerListener listener;
}
