// Stand-in for the Tasks library's executors (shrunk name c.b.b.a.l.i): a is the main-thread
// executor, posting each runnable to the main Looper.
package c.b.b.a.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i {
    public static final Executor a = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    private i() {
    }
}
