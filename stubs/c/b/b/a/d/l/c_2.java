// Stand-in for Play services' API client base (shrunk name c.b.b.a.d.l.c, here c_2): runs a
// call against this client on the spot, with no server, and returns the completed task.
package c.b.b.a.d.l;

import android.content.Context;

import c.b.b.a.d.l.n.o;
import c.b.b.a.l.g;
import c.b.b.a.l.x;

public abstract class c_2 {
    /** The context of the client (the activity it was made for). */
    public final Context context;

    protected c_2(Context context) {
        this.context = context;
    }

    /**
     * Runs the call's remote call against this client. The method kind (0 read, 1 write) is
     * ignored. The returned task (an x) is already complete, with the result or the failure.
     */
    public <R> g<R> c(int methodKind, o<R> call) {
        x<R> task = new x<>();
        R result;
        try {
            result = call.call.a(this);
        } catch (Exception exception) {
            task.g(exception);
            return task;
        }
        task.setResult(result);
        return task;
    }
}
