// Stand-in for the sectioned-list library's section parameters (shortened name): the item layout
// and the header layout (0: no header) a section inflates, set through the builder b_3 (fields a and
// b).
package d.a.a.a;

public class b_2 {
    final int itemLayout;
    final int headerLayout;

    public b_2(b_3 builder, Object unused) {
        this.itemLayout = builder.a;
        this.headerLayout = builder.b;
    }

    /** Builder: a is the item layout, b the header layout. */
    public static class b_3 {
        public int a;
        public int b;

        public b_3(Object unused) {
        }
    }
}
