// Stand-in for a Firebase event handler: what the messaging auto-init holder subscribes to
// the data-collection event.
package c.e.d.u;

/**
 * An empty class here; Firebase's EventHandler is an interface with a handle method.
 */
public class b_2 {
}
