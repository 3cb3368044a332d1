// Stand-in for the Facebook callback manager type: what receives the login screen's activity results
// (com.facebook.internal.d_2 is the one implementation).
package c.c;

/**
 * Declares no methods, unlike the Facebook SDK's CallbackManager, which declares onActivityResult.
 */
public interface g_2 {
}
