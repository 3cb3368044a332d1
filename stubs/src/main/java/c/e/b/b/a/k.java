// Stand-in for the mobile-ads SDK's full-screen content callback: a() dismissed, b(error) failed to show, c() shown.
package c.e.b.b.a;

public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
