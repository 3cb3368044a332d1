// Stand-in for the mobile-ads SDK's initialization status handed to the init-complete listener.
package c.e.b.b.a.x;

/**
 * A class with a ready flag and text here; the SDK's InitializationStatus is an interface giving a
 * map of adapter statuses.
 */
public class b_2 {
    public final boolean ready;
    public final String description;

    public b_2(boolean ready, String description) {
        this.ready = ready;
        this.description = description;
    }
}
