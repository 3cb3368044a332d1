// Stand-in for the JSON library's entry class (shortened name), handing on to com.google.gson.Gson:
// d(Writer) gives a JSON writer, e(...) writes an object as JSON, b(type token) gives a reader of that type.
package c.e.e;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public class i {
    private final Gson gson = new Gson();

    public JsonWriter d(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void e(Object src, Type type, JsonWriter writer) {
        try {
            gson.toJson(src, type, writer);
        } catch (JsonIOException ex) {
            throw new o(ex);
        }
    }

    public <T> Reader<T> b(c.e.e.b0.a_2<T> token) {
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(token.b));
        return new Reader<>(adapter);
    }

    /** Reads one value of the token's type from a reader. */
    public static final class Reader<T> {
        private final TypeAdapter<T> adapter;

        Reader(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public T a(c.e.e.c0.a_2 reader) throws IOException {
            reader.setLenient(reader.e);
            try {
                return adapter.read(reader);
            } catch (MalformedJsonException ex) {
                throw new c.e.e.c0.d_2(ex.getMessage());
            } catch (JsonSyntaxException ex) {
                throw new v(ex);
            } catch (JsonIOException ex) {
                throw new o(ex);
            }
        }
    }
}
