/*
 * Advances and shows the game clock: each run, on the timer's thread, posts UI-thread work that
 * adds a fixed 100 ms to elapsedTime and prints it in seconds.
 */
package game.wordsearch;

import android.widget.TextView;

import com.taldeno.quijotewordsearch.GameActivity;

import java.util.TimerTask;

public class GameTimerTask extends TimerTask {
    public final GameActivity.LoadBoardTask boardTask;

    public GameTimerTask(GameActivity.LoadBoardTask loadBoardTask) {
        super();
        this.boardTask = loadBoardTask;
    }

    @Override
    public void run() {
        boardTask.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A tick posted just before stopTimer must not move the finished game's time.
                if (boardTask.activity.timer == null) {
                    return;
                }
                boardTask.activity.elapsedTime += 100L;
                TextView chronometer = boardTask.activity.chronometerTextView;
                // Shown as seconds with a fraction, so 12300 ms prints "  12.3 s".
                chronometer.setText("  " + ((double) boardTask.activity.elapsedTime / 1000) + " s");
            }
        });
    }
}
