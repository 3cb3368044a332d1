// Stand-in for the photo-editor library's editor (shortened name) with its builder and save
// listener: adds texts, emoji and images over the photo, drives the brush and eraser, undoes and
// redoes added views and strokes, and saves the whole editor view as a PNG file.
package e.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class j {

    /** The editor's listener. */
    public h h;
    /** The brush view. */
    public a_2 e_4;
    /** The source image view, which takes the photo filter. */
    public FilterImageView c_4;

    private final Context context;
    private final PhotoEditorView parent;
    private final Typeface emojiTypeface;
    private final Typeface textTypeface;
    private final boolean pinchScalable;

    /** Added items in order: an Item (a view) or an a_2.Stroke. */
    private final List<Object> added = new ArrayList<>();
    private final List<Object> undone = new ArrayList<>();

    private static final class Item {
        final View view;
        final v type;

        Item(View view, v type) {
            this.view = view;
            this.type = type;
        }
    }

    j(e_2 builder) {
        context = builder.context;
        parent = builder.view;
        emojiTypeface = builder.e;
        textTypeface = builder.f;
        pinchScalable = builder.g;
        c_4 = parent.getSource();
        e_4 = parent.getBrushView();
        e_4.editor = this;
    }

    /** Adds a text in typeface (the builder's text font when null) and colour at "xpos"/"ypos". */
    public void c(Typeface typeface, String text, int colorCode) {
        TextView textView = newText(text);
        textView.setTypeface(typeface != null ? typeface : textTypeface);
        textView.setTextColor(colorCode);
        placeAtStoredPosition(textView);
        addItem(new Item(textView, v.TEXT));
    }

    /** Adds a text in the given style at "xpos"/"ypos". */
    public void d(String text, r style) {
        TextView textView = newText(text);
        if (textTypeface != null) {
            textView.setTypeface(textTypeface);
        }
        style.applyTo(textView);
        placeAtStoredPosition(textView);
        addItem(new Item(textView, v.TEXT));
    }

    /** Changes an added text: its typeface (kept when null), text and colour. */
    public void h(View rootView, Typeface typeface, String text, int colorCode) {
        TextView textView = (TextView) rootView;
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        textView.setText(text);
        textView.setTextColor(colorCode);
    }

    /** Adds an emoji in the middle. */
    public void a(String emoji) {
        TextView textView = newText(emoji);
        if (emojiTypeface != null) {
            textView.setTypeface(emojiTypeface);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        textView.setTextColor(Color.BLACK);
        centre(textView);
        addItem(new Item(textView, v.EMOJI));
    }

    /** Adds an image in the middle. */
    public void b(Bitmap bitmap) {
        addImage(bitmap);
    }

    /** Adds an image in the middle. */
    public void addImage(Bitmap bitmap) {
        // This stub adds the view bare; the library wraps each added item in a frame with a close
        // button.
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        centre(imageView);
        addItem(new Item(imageView, v.IMAGE));
    }

    /** Turns brush drawing on or off. */
    public void o(boolean on) {
        e_4.setDrawing(on);
    }

    /** Turns the eraser on: strokes then clear earlier strokes. */
    public void f() {
        e_4.setEraser();
    }

    /** Brush opacity in percent (0..100). */
    public void p(int opacity) {
        e_4.setOpacity(Math.max(0, Math.min(100, opacity)) * 255 / 100);
    }

    /** Brush size in px. */
    public void q(int size) {
        e_4.setBrushSize(size);
    }

    /** Undoes the last added view or stroke; false when there is none. */
    public boolean r() {
        if (added.isEmpty()) {
            return false;
        }
        Object last = added.remove(added.size() - 1);
        undone.add(last);
        detach(last);
        if (h != null) {
            h.d(typeOf(last), added.size());
        }
        return true;
    }

    /** Redoes the last undone view or stroke; false when there is none. */
    public boolean m() {
        if (undone.isEmpty()) {
            return false;
        }
        Object item = undone.remove(undone.size() - 1);
        added.add(item);
        attach(item);
        if (h != null) {
            h.v(typeOf(item), added.size());
        }
        return true;
    }

    /** True when nothing is added and nothing undone (no work to lose). */
    public boolean k() {
        return added.isEmpty() && undone.isEmpty();
    }

    /**
     * Draws the whole editor view into a bitmap and writes it as a PNG file at path, then calls
     * listener.a(path), or listener.c(exception) when that fails.
     */
    public void n(String path, p settings, f_2 listener) {
        Exception failure = null;
        // This stub saves at once on the calling thread and always writes PNG at quality 100; the
        // library saves in the background and then calls the listener.
        try {
            if (settings.clearViewsEnabled) {
                parent.clearFocus();
                for (Object item : added) {
                    if (item instanceof Item) {
                        ((Item) item).view.setPressed(false);
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!settings.transparencyEnabled) {
                canvas.drawColor(Color.WHITE);
            }
            parent.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(path)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("The image could not be encoded");
                }
            }
        } catch (Exception e) {
            failure = e;
        }
        if (failure == null) {
            listener.a(path);
        } else {
            listener.c(failure);
        }
    }

    void strokeStarted() {
        if (h != null) {
            h.k(v.BRUSH_DRAWING);
        }
    }

    void strokeFinished(a_2.Stroke stroke) {
        added.add(stroke);
        undone.clear();
        if (h != null) {
            h.v(v.BRUSH_DRAWING, added.size());
            h.m(v.BRUSH_DRAWING);
        }
    }

    private TextView newText(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        return textView;
    }

    private void placeAtStoredPosition(View view) {
        int x = PreferenceManager.getDefaultSharedPreferences(context).getInt("xpos", 0);
        int y = PreferenceManager.getDefaultSharedPreferences(context).getInt("ypos", 0);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.setTranslationX(x * density);
        view.setTranslationY(y * density);
    }

    private void centre(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        view.setLayoutParams(params);
    }

    private void addItem(Item item) {
        item.view.setOnTouchListener(new ItemTouch(item));
        added.add(item);
        undone.clear();
        attach(item);
        if (h != null) {
            h.v(item.type, added.size());
        }
    }

    private void attach(Object item) {
        if (item instanceof Item) {
            parent.addView(((Item) item).view);
        } else {
            e_4.add((a_2.Stroke) item);
        }
    }

    private void detach(Object item) {
        if (item instanceof Item) {
            parent.removeView(((Item) item).view);
        } else {
            e_4.remove((a_2.Stroke) item);
        }
    }

    private static v typeOf(Object item) {
        return item instanceof Item ? ((Item) item).type : v.BRUSH_DRAWING;
    }

    /** Drags an added view; two fingers scale it (when the builder allows); a tap on a text edits it. */
    private final class ItemTouch implements View.OnTouchListener {
        private final Item item;
        private final int slop;
        private float downX, downY, startX, startY, startSpacing, startScale;
        private boolean moved;

        ItemTouch(Item item) {
            this.item = item;
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = view.getTranslationX();
                    startY = view.getTranslationY();
                    moved = false;
                    if (h != null) {
                        h.k(item.type);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startSpacing = spacing(event);
                    startScale = view.getScaleX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // In this stub two fingers only scale the view; the library's multi-touch
                    // handling also rotates it.
                    if (event.getPointerCount() >= 2) {
                        if (pinchScalable && startSpacing > 10f) {
                            float scale = startScale * spacing(event) / startSpacing;
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            moved = true;
                        }
                        break;
                    }
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                    }
                    if (moved) {
                        view.setTranslationX(startX + dx);
                        view.setTranslationY(startY + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!moved && item.type == v.TEXT && h != null) {
                        TextView textView = (TextView) view;
                        h.u(view, textView.getText().toString(), textView.getCurrentTextColor());
                    }
                    if (h != null) {
                        h.m(item.type);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

    /** Builder: the editor for a PhotoEditorView, with the emoji (e) and text (f) typefaces. */
    public static class e_2 {
        final Context context;
        final PhotoEditorView view;
        /** Emoji typeface. */
        public Typeface e;
        /** Default text typeface. */
        public Typeface f;
        /** Two fingers scale added views. */
        public boolean g;

        public e_2(Context context, PhotoEditorView view) {
            this.context = context;
            this.view = view;
        }

        public j a() {
            return new j(this);
        }
    }

    /** Save listener. */
    public interface f_2 {
        void a(String imagePath);

        void c(Exception exception);
    }
}
