// Stand-in for Play Games' current-player call (shrunk name c.b.b.a.i.h.j): a answers the
// current player of a players client i.
package c.b.b.a.i.h;

import c.b.b.a.d.l.n.m;

public final class j {
    public static final m<c.b.b.a.h.e> a = client -> ((i) client).currentPlayer();

    private j() {
    }
}
