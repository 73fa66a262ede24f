// Stand-in for Play Games' leaderboards call wrapper (shrunk name c.b.b.a.i.h.c, here c_2):
// a remote call that runs the wrapped one (f.a).
package c.b.b.a.i.h;

import c.b.b.a.d.l.n.m;

public class c_2<R> implements m<R> {
    private final m<R> call;

    public c_2(m<R> call) {
        this.call = call;
    }

    @Override
    public R a(c.b.b.a.d.l.c_2 client) throws Exception {
        return call.a(client);
    }
}
