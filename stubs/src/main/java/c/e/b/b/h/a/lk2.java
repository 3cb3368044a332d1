// Stand-in for the mobile-ads SDK's flag-value lookup: with no remote configuration, every flag reads as its default.
package c.e.b.b.h.a;

public final class lk2 {
    public static final lk2 j = new lk2();
    public final Reader f = new Reader();

    public static final class Reader {
        public <T> T a(x<T> flag) {
            return flag.b;
        }
    }
}
