// Stand-in for the Facebook login callback: success with the login result, cancel, or error.
package c.c;

public interface k {
    /**
     * Takes an Object, where the Facebook SDK's FacebookCallback is generic in the result type.
     */
    void b(Object result);

    void c();

    void d(m error);
}
