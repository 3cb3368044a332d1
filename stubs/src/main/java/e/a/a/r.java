// Stand-in for the photo-editor library's text-style builder: font, size (sp) and colour applied
// to a text the editor adds.
package e.a.a;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class r {

    private Typeface typeface;
    private Integer size;
    private Integer color;

    /** Font. */
    public void c(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Size in sp. */
    public void d(int size) {
        this.size = size;
    }

    /** Colour (ARGB). */
    public void b(int color) {
        this.color = color;
    }

    void applyTo(TextView textView) {
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        if (size != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (color != null) {
            textView.setTextColor(color);
        }
    }
}
