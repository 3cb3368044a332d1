// Stand-in for the task library's completion listener: told once a task has finished, on the main thread.
package c.e.b.b.l;

public interface d_2<T> {
    void a(i<T> task);
}
