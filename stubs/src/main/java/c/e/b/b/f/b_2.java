// Stand-in for the play-services object wrapper: carries one object across a service call.
package c.e.b.b.f;

public class b_2<T> {
    public final T a;

    public b_2(T wrapped) {
        this.a = wrapped;
    }
}
