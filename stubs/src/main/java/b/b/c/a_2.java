// Stand-in for the support library's ActionBar (shortened name): the action-bar wrapper that
// b.b.c.h.W() returns.
package b.b.c;

public abstract class a_2 {

    /** Shows (true) or hides (false) the home/up button. */
    public abstract void c(boolean showHomeAsUp);
}
