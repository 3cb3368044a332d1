// Stand-in for the JSON library's syntax exception (shortened name): unchecked, for JSON that does not fit the type read.
package c.e.e;

public class v extends RuntimeException {
    public v(Throwable cause) {
        super(cause);
    }
}
