// Stand-in for Play Games' leaderboards-screen call (shrunk name c.b.b.a.i.h.f): a answers the
// Intent of the leaderboards screen of a leaderboards client g.
package c.b.b.a.i.h;

import android.content.Intent;

import c.b.b.a.d.l.n.m;

public final class f {
    public static final m<Intent> a = client -> ((g) client).leaderboardsIntent();

    private f() {
    }
}
