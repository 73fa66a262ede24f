// Stand-in for the Tasks library's success entry (shrunk name c.b.b.a.l.s): runs a success
// listener e on its executor with the result, only when the task succeeded.
package c.b.b.a.l;

import java.util.concurrent.Executor;

public class s<T> implements t<T> {
    private final Executor executor;
    private final e<T> listener;

    public s(Executor executor, e<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(g<T> task) {
        if (task.f()) {
            T result = task.d();
            executor.execute(() -> listener.a(result));
        }
    }
}
