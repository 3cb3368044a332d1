// Stand-in for the account service's sign-in result. Callers read the signed-in user from
// FirebaseAuth.f, so the result carries nothing more.
package c.e.d.o;

/**
 * Empty here; Firebase's AuthResult is an interface offering getUser.
 */
public class e_2 {
}
