// Stand-in for the task library's task: the finished outcome (a result or an exception) of a call
// to the sign-in services, handed to completion listeners on the main thread.
package c.e.b.b.l;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class i<T> {
    private final T result;
    private final Exception exception;

    private i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that finished with the given result. */
    public static <T> i<T> forResult(T result) {
        return new i<>(result, null);
    }

    /** A task that failed with the given exception. */
    public static <T> i<T> forException(Exception exception) {
        return new i<>(null, exception);
    }

    /** Whether the task succeeded. */
    public boolean p() {
        return exception == null;
    }

    /** The exception the task failed with, or null when it succeeded. */
    public Exception k() {
        return exception;
    }

    /**
     * The result; throws the task's exception when it is of the given type, and wraps any other
     * failure in an unchecked exception.
     */
    public <X extends Throwable> T m(Class<X> type) throws X {
        if (exception == null) {
            return result;
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        // Play services' tasks wrap other failures in RuntimeExecutionException instead.
        throw new IllegalStateException("task failed", exception);
    }

    /**
     * Registers a listener for the given activity. It is called on the main thread, by a post on
     * the main looper's handler; not at all if the activity is destroyed by then.
     */
    public i<T> b(final Activity activity, final d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Play services drops an activity-scoped listener at the activity's onStop, not
                // only once it is destroyed.
                if (activity == null || !activity.isDestroyed()) {
                    listener.a(i.this);
                }
            }
        });
        return this;
    }
}
