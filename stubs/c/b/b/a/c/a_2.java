// Stand-in for Play services' helpers (shrunk name c.b.b.a.c.a, here a_2): a null check,
// an already successful task, and the API exception for a status.
package c.b.b.a.c;

import c.b.b.a.d.l.b_2;
import c.b.b.a.l.g;
import c.b.b.a.l.x;

import com.google.android.gms.common.api.Status;

public final class a_2 {
    private a_2() {
    }

    /** Returns obj, or throws NullPointerException with the message when it is null. */
    public static <T> T o(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    /** A task already successful with the result. */
    public static <T> g<T> N(T result) {
        x<T> task = new x<>();
        task.setResult(result);
        return task;
    }

    /** The API exception for a (failure) status. */
    public static b_2 P(Status status) {
        return new b_2(status);
    }
}
