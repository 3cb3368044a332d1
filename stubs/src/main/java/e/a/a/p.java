// Stand-in for the photo-editor library's save settings and their builder: whether the saved PNG
// keeps transparency, and whether view focus/pressed states are cleared before drawing.
package e.a.a;

public class p {

    /** When false, the design is drawn over white instead of a transparent background. */
    public final boolean transparencyEnabled;
    /** When true, focus and pressed highlights are cleared before the design is drawn. */
    public final boolean clearViewsEnabled;

    p(b_2 builder) {
        transparencyEnabled = builder.a;
        clearViewsEnabled = builder.b;
    }

    public static class b_2 {
        /** Keep transparency. */
        public boolean a = true;
        /** Clear focus and pressed highlights first. */
        public boolean b = true;

        public p a() {
            return new p(this);
        }
    }
}
