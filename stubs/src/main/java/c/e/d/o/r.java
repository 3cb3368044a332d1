// Stand-in for the account service's signed-in user: its display name and email.
package c.e.d.o;

public class r {
    private final String email;
    private final String displayName;

    public r(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    /** The display name. */
    public String L() {
        return displayName;
    }

    /** The email. */
    public String S() {
        return email;
    }
}
