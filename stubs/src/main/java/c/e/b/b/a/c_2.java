// Stand-in for the mobile-ads SDK's banner ad listener: callbacks a banner AdView reports to (s: load failed, y: loaded; C, e, l, w: the other ad events, which this stand-in never raises).
package c.e.b.b.a;

public abstract class c_2 {
    public void s(m error) {
    }

    public void C() {
    }

    public void e() {
    }

    public void l() {
    }

    public void w() {
    }

    public void y() {
    }
}
