// Stand-in for the mobile-ads SDK's typed feature flag: a key and its default value.
package c.e.b.b.h.a;

public class x<T> {
    public final String a;
    public final T b;

    public x(String key, T defaultValue) {
        this.a = key;
        this.b = defaultValue;
    }
}
