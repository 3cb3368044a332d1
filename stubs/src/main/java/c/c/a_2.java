// Stand-in for the Facebook access token: the token string, written "email|display name".
package c.c;

public class a_2 {
    public final String g;

    public a_2(String token) {
        this.g = token;
    }

    @Override
    public String toString() {
        // Prints the token string itself; the Facebook SDK's AccessToken.toString leaves the token
        // out.
        return "AccessToken{" + g + "}";
    }
}
