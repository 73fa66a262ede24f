// Stand-in for the Tasks library's listener queue (shrunk name c.b.b.a.l.u): holds the
// listener entries (o, s, ...) of a task until it completes; each entry runs once.
package c.b.b.a.l;

import java.util.ArrayDeque;
import java.util.Queue;

public class u<T> {
    private final Queue<t<T>> entries = new ArrayDeque<>();

    /** Queues a listener entry. */
    public synchronized void b(t<T> entry) {
        entries.add(entry);
    }

    /** Removes the queued entries and runs each one against the completed task. */
    void a(g<T> task) {
        while (true) {
            t<T> entry;
            synchronized (this) {
                entry = entries.poll();
            }
            if (entry == null) {
                return;
            }
            entry.a(task);
        }
    }
}
