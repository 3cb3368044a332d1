// Stand-in for the photo-editor library's editor listener: told when a text is tapped for editing,
// when views are added or removed, and when a view change starts and stops.
package e.a.a;

import android.view.View;

public interface h {

    /** An added text was tapped: its view, text and colour, for editing. */
    void u(View rootView, String text, int colorCode);

    /** A view (or brush stroke) was added; count is the number of added items now. */
    void v(v viewType, int numberOfAddedViews);

    /** A view (or brush stroke) was removed; count is the number of added items now. */
    void d(v viewType, int numberOfAddedViews);

    /** A touch on an added view or a brush stroke began. */
    void k(v viewType);

    /** That touch ended. */
    void m(v viewType);
}
