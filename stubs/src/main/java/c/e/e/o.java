// Stand-in for the JSON library's I/O exception (shortened name): an unchecked failure to read or write JSON.
package c.e.e;

public class o extends RuntimeException {
    public o(String message) {
        super(message);
    }

    public o(Throwable cause) {
        super(cause);
    }
}
