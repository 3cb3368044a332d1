// Stand-in for the photo-editor library's editor view: a layout holding the source photo, the brush
// view over it, and the texts, emoji and images the editor adds on top.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import e.a.a.FilterImageView;
import e.a.a.a_2;

public class PhotoEditorView extends RelativeLayout {

    private final FilterImageView source;
    private final a_2 brushView;

    /**
     * Unlike the library's editor view, this constructor ignores the attributes it is given beyond
     * passing them to the layout, so a photo_src set in XML shows nothing.
     */
    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new FilterImageView(context);
        source.setId(generateViewId());
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams sourceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        sourceParams.addRule(CENTER_IN_PARENT, TRUE);
        addView(source, sourceParams);

        brushView = new a_2(context);
        LayoutParams brushParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        brushParams.addRule(ALIGN_TOP, source.getId());
        brushParams.addRule(ALIGN_BOTTOM, source.getId());
        addView(brushView, brushParams);
    }

    /** The photo's image view. */
    public FilterImageView getSource() {
        return source;
    }

    /** The brush view over the photo. */
    public a_2 getBrushView() {
        return brushView;
    }
}
