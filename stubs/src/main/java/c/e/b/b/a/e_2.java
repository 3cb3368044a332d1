// Stand-in for the mobile-ads SDK's ad request and its builder.
package c.e.b.b.a;

public class e_2 {
    public final a_2 builder;

    public e_2(a_2 builder) {
        this.builder = builder;
    }

    /**
     * Has no setters and no build method, unlike the SDK's AdRequest.Builder.
     */
    public static class a_2 {
        public a_2() {
        }
    }
}
