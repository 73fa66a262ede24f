// Stand-in for Play Games' players call wrapper (shrunk name c.b.b.a.i.h.e): a remote call
// that runs the wrapped one (j.a), as c_2 does for the leaderboards.
package c.b.b.a.i.h;

import c.b.b.a.d.l.n.m;

public class e<R> extends c_2<R> {

    public e(m<R> call) {
        super(call);
    }
}
