// Stand-in for the photo-editor library's brush view (shortened name): while drawing is on, finger
// strokes are drawn over the photo in the brush colour, size and opacity, or erase earlier strokes.
package e.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends View {

    /** One finished or running stroke. */
    public static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    final List<Stroke> strokes = new ArrayList<>();
    j editor;

    private boolean drawing;
    private boolean erasing;
    private int color = Color.BLACK;
    private int alpha = 255;
    private float size = 25f;
    private float lastX, lastY;
    private Stroke current;

    public a_2(Context context) {
        super(context);
    }

    public void setBrushColor(int color) {
        this.color = color;
        erasing = false;
    }

    void setDrawing(boolean on) {
        drawing = on;
        erasing = false;
    }

    void setEraser() {
        drawing = true;
        erasing = true;
    }

    void setBrushSize(float size) {
        this.size = size;
    }

    void setOpacity(int alpha) {
        this.alpha = alpha;
    }

    void add(Stroke stroke) {
        strokes.add(stroke);
        invalidate();
    }

    void remove(Stroke stroke) {
        strokes.remove(stroke);
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size);
        if (erasing) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes go to a layer of their own, so eraser strokes clear strokes only, not the photo.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke here leaves no redo history to clear, because this stub keeps none.
                // The library's brush view clears its redo stack when a stroke starts.
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                strokes.add(current);
                if (editor != null) {
                    editor.strokeStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Every move extends the stroke here, however small. The library skips moves
                    // shorter than a small touch tolerance, so strokes in this stub hold more
                    // curve segments.
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(x, y);
                    if (editor != null) {
                        editor.strokeFinished(current);
                    }
                    current = null;
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
