// Stand-in for Play Games' players call wrapper (shrunk name c.b.b.a.i.h.e): a remote call
// that runs the wrapped one (j.a).
package c.b.b.a.i.h;

import c.b.b.a.d.l.n.m;

public class e<R> implements m<R> {
    private final m<R> call;

    public e(m<R> call) {
        this.call = call;
    }

    @Override
    public R a(c.b.b.a.d.l.c_2 client) throws Exception {
        return call.a(client);
    }
}
