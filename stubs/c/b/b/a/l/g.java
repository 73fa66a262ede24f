// Stand-in for the Tasks library's task (shrunk name c.b.b.a.l.g): the outcome of an
// asynchronous call, either a result or a failure; x is the implementation.
package c.b.b.a.l;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class g<T> {
    /** Whether the task completed with a result (false while pending or when it failed). */
    public abstract boolean f();

    /** The result; throws IllegalStateException while pending, RuntimeException when failed. */
    public abstract T d();

    /** The failure, or null. */
    public abstract Exception c();

    /** The result, or throws the failure itself when it is an X. */
    public abstract <X extends Throwable> T e(Class<X> failureType) throws X;

    /** Adds a completion listener, run on completion (at once if already complete). */
    public abstract g<T> a(Activity activity, c_2<T> listener);

    /** Adds a failure listener, run on the executor if the task fails. */
    public abstract g<T> b(Executor executor, d listener);
}
