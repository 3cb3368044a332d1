// Stand-in for the JSON library's type token (shortened name): holds a generic type in field b, taken
// from a subclass's type argument (no-arg constructor) or given directly.
package c.e.e.b0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final Type b;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Keeps the type as given; Gson's TypeToken canonicalizes it and also records its raw
        // class.
        b = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public a_2(Type type) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        b = type;
    }
}
