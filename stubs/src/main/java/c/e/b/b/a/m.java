// Stand-in for the mobile-ads SDK's load error: why an ad could not be loaded.
package c.e.b.b.a;

public class m extends a_2 {
    public m(String message) {
        super(message);
    }
}
