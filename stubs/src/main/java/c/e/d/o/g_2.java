// Stand-in for the account service's Facebook credential: made from the Facebook access token.
package c.e.d.o;

public class g_2 extends c_2 {
    public g_2(String accessToken) {
        super(accessToken);
    }
}
