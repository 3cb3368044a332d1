// Stand-in for the mobile-ads SDK's ad error: why a full-screen ad could not be shown.
package c.e.b.b.a;

public class a_2 {
    /**
     * Carries only a message; the SDK's AdError also has a code and a domain.
     */
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
