/*
 * Robolectric tests of the word-search game screen, driven the way a player would. start opens
 * LevelsActivity for a category and clicks a level label. It then follows to GameActivity and
 * waits for the board. Tests find words with locate, which searches the letter grid for a word's
 * end cells, and drag, which sends down, move and up events at those cells' centres. findAll
 * repeats this for every word to reach the finish dialogs. Every game start creates is kept in
 * games so the @After method stops its timer.
 */
package com.taldeno.quijotewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import game.wordsearch.FinishGameDialogFragment;
import game.wordsearch.GameOverDialogFragment;
import game.wordsearch.LetterView;
import game.wordsearch.SelectionDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static final String LEADERS = "Play for the leaderboard";
    /**
     * Filled by start; stopTimers stops each game's timer after every test.
     */
    private final List<GameActivity> games = new ArrayList<>();

    @After
    public void stopTimers() {
        for (GameActivity game : games) {
            game.stopTimer();
        }
    }

    /**
     * type is the TYPE_GAME extra; level is the visible button label to click: "Easy", "Normal",
     * "Difficult" or LEADERS.
     */
    private GameActivity start(String type, String level) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelsActivity.class).putExtra("TYPE_GAME", type);
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, intent).setup().get();
        Screens.click(levels, level);
        GameActivity game = Screens.follow(levels, GameActivity.class);
        games.add(game);
        return Screens.loadBoard(game);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String word(GameActivity game, int i) {
        // Each word entry's first element is the word's text.
        return game.puzzleGenerator.wordEntries.get(i).get(0);
    }

    private static String counter(GameActivity game) {
        return game.numWordsTextView.getText().toString();
    }

    /** {row, col, end row, end col} of the word, not yet found, in the grid in any direction. */
    private static int[] locate(GameActivity game, String word) {
        // Each i encodes one cell and one of nine directions: i / 9 is the cell index and i % 9
        // gives dr = i % 9 / 3 - 1 and dc = i % 3 - 1, each in -1..1. Code 4, (0,0), is skipped.
        // For n = 10 and i = 123: cell 13 gives r = 1, c = 3, and code 6 gives dr = 1, dc = -1.
        // With a five-letter word the end column is -1, so that spot is rejected.
        int n = game.boardSize, l = word.length() - 1;
        for (int i = 0; i < n * n * 9; i++) {
            int r = i / 9 / n, c = i / 9 % n, dr = i % 9 / 3 - 1, dc = i % 3 - 1, er = r + dr * l, ec = c + dc * l;
            if ((dr != 0 || dc != 0) && Math.min(er, ec) >= 0 && Math.max(er, ec) < n) {
                StringBuilder read = new StringBuilder();
                // A placement counts only if at least one of its cells is not yet marked isWord,
                // so a word already found there is passed over. getCellView takes the column
                // before the row.
                boolean fresh = false;
                for (int k = 0; k <= l; k++) {
                    read.append(game.letterGrid.get(r + dr * k).get(c + dc * k));
                    fresh |= !((LetterView) game.getCellView(c + dc * k, r + dr * k)).isWord;
                }
                if (fresh && read.toString().equals(word)) {
                    return new int[]{r, c, er, ec};
                }
            }
        }
        throw new AssertionError(word + " not in the grid");
    }

    /** Drags from cell (row at[0], col at[1]) to cell (at[2], at[3]). */
    private static void drag(GameActivity game, int... at) {
        // The move jumps straight to the end cell, and the up event is sent there too.
        touch(game, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(game, MotionEvent.ACTION_MOVE, at[2], at[3]);
        touch(game, MotionEvent.ACTION_UP, at[2], at[3]);
    }

    private static void touch(GameActivity game, int action, int row, int col) {
        int[] board = new int[2];
        game.boardLayout.getLocationInWindow(board);
        Rect cell = new Rect();
        game.getCellView(col, row).getGlobalVisibleRect(cell);
        // The cell's centre in window coordinates minus the board's window position gives
        // board-relative coordinates for an event sent to boardLayout itself; idle then runs
        // whatever the touch posted.
        game.boardLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.exactCenterX() - board[0], cell.exactCenterY() - board[1], 0));
        idle();
    }

    private static void findAll(GameActivity game) {
        for (int i = 0; i < game.totalWords; i++) {
            // Each word is located afresh because every find marks more cells as isWord.
            drag(game, locate(game, word(game, i)));
        }
    }

    private static String share(GameActivity game) {
        ((GameOverDialogFragment) game.dialogFragment).shareButton.performClick();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A square grid of the puzzle's letters, its 9 words listed, "0/9", a chronometer counting by 0.1 s. */
    @Test
    public void playBoard() throws InterruptedException {
        GameActivity game = start("places", "Easy");
        assertFalse(game.loadingDialog.isShowing());
        // The 100 cells assume a 10x10 board for Easy; cell i is at row i / 10 and column i % 10.
        for (int i = 0; i < 100; i++) {
            LetterView cell = (LetterView) game.getCellView(i % 10, i / 10);
            assertEquals(game.letterGrid.get(i / 10).get(i % 10), cell.getLetter());
            assertTrue(cell.getWidth() > 0 && cell.getWidth() == cell.getHeight());
        }
        assertEquals(9, game.puzzleGenerator.wordEntries.size());
        for (int i = 0; i < 9; i++) {
            // Each word must appear with a space on both sides in the list text; locate then fails
            // the test if a listed word is missing from the grid.
            assertTrue(game.showActiveTextView.getText().toString().contains(" " + word(game, i) + " "));
            locate(game, word(game, i));
        }
        assertEquals("0/9", counter(game));
        // Polls up to 500 times, 10 ms apart, until the timer's first tick; idle lets the main
        // thread apply it.
        for (int tries = 0; tries < 500 && game.elapsedTime == 0; tries++) {
            Thread.sleep(10);
            idle();
        }
        String time = game.chronometerTextView.getText().toString();
        // "0.3 s" gives tenths = 3.0; requiring a whole number of tenths, within 1e-9, shows the
        // display steps by 0.1 s.
        double tenths = Double.parseDouble(time.replace(" s", "")) * 10;
        assertTrue(time, time.endsWith(" s") && tenths > 0 && Math.abs(tenths - Math.round(tenths)) < 1e-9);
    }

    /** A drag over no word finds nothing; a drag across a word finds it (list, counter, colour, vibration). */
    @Test
    public void findWord() throws InterruptedException {
        GameActivity game = start("places", "Normal");
        String word = word(game, 0);
        int[] at = locate(game, word);
        // Starts one cell inside the word, along its direction, and drags back to its first
        // letter; e.g. a word from (2,3) to (2,7) is dragged from (2,4) to (2,3). That two-letter
        // fragment finds nothing, but the selection drawable still shows.
        drag(game, at[0] + Integer.signum(at[2] - at[0]), at[1] + Integer.signum(at[3] - at[1]), at[0], at[1]);
        assertTrue(game.wordsSelectionImage.getDrawable() instanceof SelectionDrawable);
        assertEquals("0/9", counter(game));
        drag(game, at);
        assertFalse(game.showActiveTextView.getText().toString().contains(word));
        assertEquals("1/9", counter(game));
        assertTrue(game.finalWordsSelectionImage.getDrawable() instanceof SelectionDrawable);
        // A found word vibrates for 15 ms.
        assertEquals(15, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /** The last word stops the timer, opens GameOverDialogFragment with the time; share names time, level, mode; accept closes. */
    @Test
    public void finishGame() throws InterruptedException {
        GameActivity game = start("places", "Normal");
        findAll(game);
        assertNull(game.timer);
        assertTrue(game.dialogFragment instanceof GameOverDialogFragment && game.dialogFragment.getDialog().isShowing());
        TextView result = game.dialogFragment.getDialog().findViewById(R.id.result_finish_game_dialog_fragment);
        // elapsedTime is in milliseconds, so 12345 is shown as "12.345 s".
        assertEquals(game.elapsedTime / 1000.0 + " s", result.getText().toString());
        String text = share(game);
        assertTrue(text, text.contains("'" + game.elapsedTime / 1000.0 + " s'") && text.contains("Level: 'Normal'. Mode: 'Places'"));
        ((GameOverDialogFragment) game.dialogFragment).acceptButton.performClick();
        assertTrue(game.isFinishing());
    }

    /** A leaderboard game ends in FinishGameDialogFragment with the time; save starts HighScoreActivity with it. */
    @Test
    public void finishLeaderboardGame() throws InterruptedException {
        GameActivity game = start("expressions", LEADERS);
        findAll(game);
        FinishGameDialogFragment dialog = (FinishGameDialogFragment) game.dialogFragment;
        assertTrue(dialog.getDialog().isShowing());
        double time = game.elapsedTime / 1000.0;
        assertTrue(dialog.resultText.getText().toString().endsWith(" " + time + " s"));
        dialog.saveButton.performClick();
        Intent score = Screens.started(game, HighScoreActivity.class);
        assertTrue(score.getBooleanExtra("IS_GOING_TO_SEND_SCORE", false));
        assertEquals(time, score.getDoubleExtra("SCORE_DATA", -1), 0);
        // Expressions is sent as mode 2.
        assertEquals(2, score.getIntExtra("TYPE_MODE_PLAYING", -1));
        assertTrue(game.isFinishing());
    }

    /** selectWordCells: a word along a row, a column and each diagonal, read either way, is found, and only once. */
    @Test
    public void selectWordCellsDirections() throws InterruptedException {
        GameActivity game = start("places", "Easy");
        String word = word(game, 0);
        int n = game.boardSize, l = word.length() - 1;
        // Even steps place the word forwards and odd steps place it reversed. Starting at row n -
        // 1 when dr < 0, and at column n - 1 when dc < 0, keeps the whole word inside the grid.
        int[][] steps = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {0, -1}, {-1, 0}};
        int[] at = null;
        for (int i = 0; i < 8; i++) {
            int dr = steps[i][0], dc = steps[i][1], r = dr < 0 ? n - 1 : 0, c = dc < 0 ? n - 1 : 0;
            String letters = i % 2 == 0 ? word : new StringBuilder(word).reverse().toString();
            // isWord is cleared on every cell so earlier finds do not block this placement. The
            // letters along the path are then overwritten, so each drag adds exactly one to the
            // counter.
            for (int k = 0; k < n * n; k++) {
                ((LetterView) game.getCellView(k % n, k / n)).isWord = false;
            }
            for (int k = 0; k <= l; k++) {
                ((LetterView) game.getCellView(c + dc * k, r + dr * k)).letter = letters.substring(k, k + 1);
            }
            drag(game, at = new int[]{r, c, r + dr * l, c + dc * l});
            assertEquals((i + 1) + "/9", counter(game));
        }
        // Dragging the eighth placement again, over cells already marked, must leave the count at
        // 8/9.
        drag(game, at);
        assertEquals("8/9", counter(game));
    }

    /** showFinishDialog: the first finished game counts 1, CAN_SHOW_ADS unset; the second sets it and resets the count. */
    @Test
    public void adsEverySecondGame() throws InterruptedException {
        GameActivity game = start("weird", "Easy");
        SharedPreferences prefs = game.getSharedPreferences("com.taldeno.quijotewordsearch.HIGHSCORE", 0);
        // showFinishDialog is called directly, without finding any words.
        game.showFinishDialog();
        assertFalse(prefs.contains("CAN_SHOW_ADS"));
        assertEquals(1, prefs.getInt("ACTUAL_TOTAL_NUM_TO_SHOW_ADS", -1));
        game.showFinishDialog();
        assertTrue(prefs.getBoolean("CAN_SHOW_ADS", false));
        assertEquals(0, prefs.getInt("ACTUAL_TOTAL_NUM_TO_SHOW_ADS", -1));
    }

    /** A banner is added, its time stored, when LAST_TIME_BANNER is unset; none within 30 s; again after 31 s. */
    @Test
    public void bannerEvery30Seconds() throws InterruptedException {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.taldeno.quijotewordsearch.HIGHSCORE", 0);
        // LAST_TIME_BANNER is in seconds; the delta of 2 absorbs a clock tick between this line
        // and the game's write.
        long now = System.currentTimeMillis() / 1000;
        assertEquals(1, start("weird", "Easy").adsLayout.getChildCount());
        assertEquals(now, prefs.getLong("LAST_TIME_BANNER", 0), 2);
        // Ten seconds ago is within the 30 s gap, so no banner; 31 seconds ago is past it, so a
        // banner returns.
        prefs.edit().putLong("LAST_TIME_BANNER", now - 10).commit();
        assertEquals(0, start("weird", "Easy").adsLayout.getChildCount());
        prefs.edit().putLong("LAST_TIME_BANNER", now - 31).commit();
        assertEquals(1, start("weird", "Easy").adsLayout.getChildCount());
    }

    /** The share text names each level (difficulty 0-2) and each mode (the four categories). */
    @Test
    public void shareNamesLevelAndMode() throws InterruptedException {
        String[] types = {"characters", "places", "expressions", "weird"};
        String[] modes = {"Characters", "Places", "Expressions", "Weird"};
        // Difficulties 0-2 are the labels "Easy", "Normal" and "Difficult"; weird reuses "Easy",
        // and mode names are the capitalised types.
        String[] levels = {"Easy", "Normal", "Difficult", "Easy"};
        for (int i = 0; i < 4; i++) {
            GameActivity game = start(types[i], levels[i]);
            game.showFinishDialog();
            idle();
            String text = share(game);
            assertTrue(text, text.contains("Level: '" + levels[i] + "'. Mode: '" + modes[i] + "'"));
        }
    }

    /** Back on either finish dialog, or the leaderboard dialog's cancel, closes the game. */
    @Test
    public void finishDialogsClose() throws InterruptedException {
        // way 0 presses back on GameOverDialogFragment, way 1 presses back on
        // FinishGameDialogFragment, and way 2 clicks its cancel button; none may start another
        // activity.
        for (int way = 0; way < 3; way++) {
            GameActivity game = start("weird", way == 0 ? "Easy" : LEADERS);
            game.showFinishDialog();
            idle();
            if (way == 2) {
                ((FinishGameDialogFragment) game.dialogFragment).cancelButton.performClick();
            } else {
                game.dialogFragment.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            assertTrue(game.isFinishing());
            assertNull(shadowOf(game).getNextStartedActivity());
        }
    }
}
