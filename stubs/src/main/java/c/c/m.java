// Stand-in for the Facebook error: an unchecked exception with the error message.
package c.c;

public class m extends RuntimeException {
    public m(String message) {
        super(message);
    }
}
