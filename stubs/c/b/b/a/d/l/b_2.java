// Stand-in for Play services' API exception (shrunk name c.b.b.a.d.l.b, here b_2): a failed
// call, carrying its Status in b; the message is "<code>: <status message>".
package c.b.b.a.d.l;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status b;

    public b_2(Status status) {
        super(status.c_4 + ": " + (status.message == null ? "" : status.message));
        this.b = status;
    }
}
