// Stand-in for the account service's Google credential: made from the Google account's id token
// (the access token, always null here, is not used).
package c.e.d.o;

public class u extends c_2 {
    public u(String idToken, String accessToken) {
        super(idToken);
    }
}
