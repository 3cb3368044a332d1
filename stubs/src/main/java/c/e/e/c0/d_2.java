// Stand-in for the JSON library's malformed-JSON exception (shortened name): the text is not well-formed JSON.
package c.e.e.c0;

import java.io.IOException;

public class d_2 extends IOException {
    public d_2(String message) {
        super(message);
    }
}
