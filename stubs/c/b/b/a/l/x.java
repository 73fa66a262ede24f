// Stand-in for the Tasks library's task implementation (shrunk name c.b.b.a.l.x): completed
// once with setResult or g, it runs each queued listener of its queue b exactly once.
package c.b.b.a.l;

import android.app.Activity;

import java.util.concurrent.Executor;

public class x<T> extends g<T> {
    /** Listeners waiting for completion. */
    public final u<T> b = new u<>();

    private boolean complete;
    private T result;
    private Exception failure;

    public x() {
    }

    /** Completes the task with a result, then runs the queued listeners. */
    public void setResult(T value) {
        synchronized (this) {
            complete = true;
            result = value;
        }
        j();
    }

    /** Fails the task, then runs the queued listeners. */
    public void g(Exception exception) {
        synchronized (this) {
            complete = true;
            failure = exception;
        }
        j();
    }

    /** Runs (and removes) the queued listeners when the task is complete; otherwise does nothing. */
    public void j() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.a(this);
    }

    @Override
    public synchronized boolean f() {
        return complete && failure == null;
    }

    @Override
    public synchronized T d() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    @Override
    public synchronized Exception c() {
        return failure;
    }

    @Override
    public <X extends Throwable> T e(Class<X> failureType) throws X {
        Exception thrown;
        synchronized (this) {
            thrown = failure;
        }
        if (failureType.isInstance(thrown)) {
            throw failureType.cast(thrown);
        }
        return d();
    }

    @Override
    public g<T> a(Activity activity, c_2<T> listener) {
        b.b(new o<>(Runnable::run, listener));
        j();
        return this;
    }

    @Override
    public g<T> b(Executor executor, d listener) {
        b.b(task -> {
            if (!task.f()) {
                Exception exception = task.c();
                executor.execute(() -> listener.b(exception));
            }
        });
        j();
        return this;
    }
}
