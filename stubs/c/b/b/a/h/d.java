// Stand-in for Play Games' leaderboards client type (shrunk name c.b.b.a.h.d); the class is
// c.b.b.a.i.h.g.
package c.b.b.a.h;

public interface d {
    /** Submits a score to a leaderboard. */
    void e(String leaderboardId, long score);
}
