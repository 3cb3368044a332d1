// Stand-in for the mobile-ads SDK's request settings handed to the ads service.
package c.e.b.b.h.a;

public class za {
    public za() {
    }
}
