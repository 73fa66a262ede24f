// Stand-in for Play Games' leaderboards client (shrunk name c.b.b.a.i.h.g): keeps the best
// score of each leaderboard on the device (SharedPreferences) instead of the server.
package c.b.b.a.i.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import c.b.b.a.h.d;

import java.util.Map;

public class g extends c.b.b.a.d.l.c_2 implements d {
    public g(Activity activity, c.b.b.a.h.c_2.a_2 options) {
        super(activity);
    }

    /** Keeps the score when it beats the leaderboard's best one. */
    @Override
    public synchronized void e(String leaderboardId, long score) {
        if (score > best(leaderboardId)) {
            prefs().edit().putLong(leaderboardId, score).apply();
        }
    }

    /** The best score kept for the leaderboard, or -1 when there is none. */
    public long best(String leaderboardId) {
        return prefs().getLong(leaderboardId, -1L);
    }

    /** The Intent of the leaderboards screen, with the best scores in the Bundle extra "scores". */
    public Intent leaderboardsIntent() {
        Bundle scores = new Bundle();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            scores.putLong(entry.getKey(), (Long) entry.getValue());
        }
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtra("scores", scores);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("c.b.b.a.i.h.g", Context.MODE_PRIVATE);
    }
}
