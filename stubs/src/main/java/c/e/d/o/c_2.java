// Stand-in for the account service's sign-in credential: a token that names the user it signs in.
package c.e.d.o;

public abstract class c_2 {
    /** The token, written "email|display name" (the name part may be missing). */
    private final String token;

    protected c_2(String token) {
        this.token = token;
    }

    /** The email the token names, or "" when it names none. */
    public String email() {
        if (token == null) {
            return "";
        }
        int bar = token.indexOf('|');
        return (bar < 0 ? token : token.substring(0, bar)).trim();
    }

    /** The display name the token names, or null when it names none. */
    public String displayName() {
        if (token == null) {
            return null;
        }
        int bar = token.indexOf('|');
        if (bar < 0) {
            return null;
        }
        String name = token.substring(bar + 1).trim();
        return name.isEmpty() ? null : name;
    }
}
