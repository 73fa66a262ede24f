// Stand-in for the Tasks library's completion entry (shrunk name c.b.b.a.l.o): runs a
// completion listener c_2 on its executor, whatever the outcome.
package c.b.b.a.l;

import java.util.concurrent.Executor;

public class o<T> implements t<T> {
    private final Executor executor;
    private final c_2<T> listener;

    public o(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(g<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
