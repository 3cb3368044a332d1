// Stand-in for the JSON library's streaming reader (shortened name), handing on to com.google.gson's
// JsonReader: field e is the lenient switch, h0() peeks at the next token.
package c.e.e.c0;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

public class a_2 extends JsonReader {
    /** Lenient: when true, the reader accepts the relaxed JSON forms too. */
    public boolean e;

    public a_2(Reader in) {
        super(in);
    }

    public b_2 h0() throws IOException {
        setLenient(e);
        try {
            return b_2.valueOf(peek().name());
        } catch (MalformedJsonException ex) {
            throw new d_2(ex.getMessage());
        }
    }
}
