/*
 * Robolectric tests of the high-score screen's sign-in states, result handling, error dialogs and
 * score uploads. open reaches the screen from the home screen's "High scores" button and idles the
 * looper. assertSignedIn and assertSignedOut check the visibility of the three bars and the
 * greeting. best reads a leaderboard's best score through g, giving -1 when none was sent. Request
 * code 9001 is sign-in and 5001 is leaderboards, and a time in seconds arrives on a leaderboard
 * multiplied by 10 and rounded.
 */
package com.taldeno.quijotewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import c.b.b.a.b.a.d.c.SignInActivity;
import c.b.b.a.b.a.d.c.p;
import c.b.b.a.i.h.g;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import game.wordsearch.FinishGameDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HighScoreActivityTest {
    /**
     * Built from SignInActivity's local id and name; assertSignedIn expects the greeting "Hello,
     * Player".
     */
    private static final GoogleSignInAccount PLAYER =
            new GoogleSignInAccount(SignInActivity.LOCAL_PLAYER_ID, SignInActivity.LOCAL_PLAYER_NAME);
    /**
     * The index is the mode: 0 characters, 1 places, 2 expressions, 3 weird.
     */
    private static final int[] BOARDS = {R.string.leaderboard_characters, R.string.leaderboard_places,
            R.string.leaderboard_words, R.string.leaderboard_weirds};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HighScoreActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, "High scores");
        HighScoreActivity screen = Screens.follow(main, HighScoreActivity.class);
        // Idling lets the screen's posted sign-in work finish before any assertion.
        idle();
        return screen;
    }

    private static void signIn() {
        p.b(RuntimeEnvironment.getApplication()).save(PLAYER);
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static long best(HighScoreActivity screen, int board) {
        return new g(screen, null).best(screen.getString(board));
    }

    private static void assertSignedIn(HighScoreActivity screen) {
        assertEquals(View.INVISIBLE, screen.signInBar.getVisibility());
        assertEquals(View.VISIBLE, screen.signOutBar.getVisibility());
        assertEquals(View.VISIBLE, screen.leaderboardsBar.getVisibility());
        assertEquals("Hello, Player", screen.greetingText.getText().toString());
    }

    private static void assertSignedOut(HighScoreActivity screen) {
        assertEquals(View.VISIBLE, screen.signInBar.getVisibility());
        assertEquals(View.INVISIBLE, screen.signOutBar.getVisibility());
        assertEquals(View.INVISIBLE, screen.leaderboardsBar.getVisibility());
        assertEquals(screen.getString(R.string.signed_out_greeting), screen.greetingText.getText().toString());
    }

    /** Offline the error dialog's OK closes the screen; a stored account signs in silently. */
    @Test
    public void highScoreScreenOfflineAndSilentSignIn() {
        signIn();
        assertSignedIn(open());

        // A null active network makes the screen show the internet-connection dialog, and its OK
        // button must finish the screen.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        HighScoreActivity offline = open();
        assertEquals(offline.getString(R.string.internet_connection), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(offline.isFinishing());
    }

    /** The sign-in screen's result signs in; backing out of it shows the signed-out view and a dialog. */
    @Test
    public void signInThroughSignInScreen() {
        HighScoreActivity screen = open();
        assertSignedOut(screen);
        Screens.click(screen, "Sign in");
        // Sign-in goes out as request 9001 to SignInActivity; its result is fed back by hand
        // through receiveResult.
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());

        SignInActivity cancelled = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        // Backing out returns a result whose status code, 12501, must appear in the dialog.
        cancelled.onBackPressed();
        shadowOf(screen).receiveResult(request.intent, shadowOf(cancelled).getResultCode(),
                shadowOf(cancelled).getResultIntent());
        assertSignedOut(screen);
        assertTrue(dialogMessage().contains("12501"));

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        signIn.signInButton.performClick();
        shadowOf(screen).receiveResult(request.intent, shadowOf(signIn).getResultCode(),
                shadowOf(signIn).getResultIntent());
        idle();
        assertSignedIn(screen);
    }

    /** Signing out shows the signed-out view and forgets the stored account. */
    @Test
    public void signOut() {
        signIn();
        HighScoreActivity screen = open();
        Screens.click(screen, "Sign out");
        assertSignedOut(screen);
        assertNull(p.b(screen).b);
    }

    /** The leaderboards intent starts with 5001; signed out, the request shows the error dialog. */
    @Test
    public void showLeaderboards() {
        signIn();
        HighScoreActivity screen = open();
        Screens.click(screen, "Show leaderboards");
        assertEquals(5001, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        // Switching to the signed-out view first makes the leaderboards request fail with the
        // unknown-error dialog.
        screen.showSignedOut();
        screen.onShowLeaderboardsRequested(null);
        assertEquals(screen.getString(R.string.unknow_error), dialogMessage());
    }

    /** A leaderboard game's saved time goes to its category's leaderboard as time x 10, rounded. */
    @Test
    public void sendScoreFromFinishedGame() throws InterruptedException {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("TYPE_GAME", "places").putExtra("TYPE_DIFFICULT", 2).putExtra("IS_FOR_LEADERS", true);
        GameActivity game = Screens.loadBoard(Robolectric.buildActivity(GameActivity.class, play).setup().get());
        game.stopTimer();
        // 12345 ms means 12.345 s, so the places leaderboard gets 12.345 x 10 = 123.45, rounded to
        // 123.
        game.elapsedTime = 12345;
        game.showFinishDialog();
        idle();
        ((FinishGameDialogFragment) game.getFragmentManager().findFragmentByTag("SendGoogleDialogFragment"))
                .saveButton.performClick();
        // The account is stored before following the intent, so the new HighScoreActivity is
        // signed in and sends at once.
        signIn();
        HighScoreActivity screen = Screens.follow(game, HighScoreActivity.class);
        idle();
        assertEquals(123, best(screen, R.string.leaderboard_places));
        assertEquals(View.VISIBLE, screen.sendScoreText.getVisibility());
        assertTrue(screen.sendScoreText.getText().toString().contains("12.345"));
    }

    /** Rule: onActivityResult ignores other requests, fails on no intent or no account, and trusts a given account. */
    @Test
    public void signInResults() {
        HighScoreActivity screen = open();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A 5001 result must leave the latest dialog unchanged.
        screen.onActivityResult(5001, 0, null);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // With no intent the dialog shows "8: Internal error"; with only a failed status it shows
        // that status's code and message.
        screen.onActivityResult(9001, 0, null);
        assertSignedOut(screen);
        assertEquals("8: Internal error", dialogMessage());

        screen.onActivityResult(9001, 0, new Intent().putExtra("googleSignInStatus", new Status(7, "Network")));
        assertSignedOut(screen);
        assertEquals("7: Network", dialogMessage());

        // An account in the intent outweighs a failed status beside it.
        screen.onActivityResult(9001, 0, new Intent().putExtra("googleSignInAccount", PLAYER)
                .putExtra("googleSignInStatus", new Status(7, "Network")));
        idle();
        assertSignedIn(screen);
    }

    /** Rule: pending scores wait while no account is stored and each goes to its leaderboard once signed in. */
    @Test
    public void pendingScoresWaitForAccount() {
        signIn();
        HighScoreActivity screen = open();
        // With the stored account cleared, sendPendingScores must keep all four scores, 1 + 2 + 3
        // + 4 = 10, and send nothing.
        p.b(screen).clear();
        screen.scores.characterScore = 1;
        screen.scores.placeScore = 2;
        screen.scores.wordScore = 3;
        screen.scores.weirdScore = 4;
        screen.sendPendingScores();
        assertEquals(10.0, screen.scores.characterScore + screen.scores.placeScore
                + screen.scores.wordScore + screen.scores.weirdScore, 0);
        assertEquals(-1, best(screen, R.string.leaderboard_characters));

        signIn();
        // Signing in shows the upload toast and sends each pending score x 10 to its board, e.g.
        // the weird score 4 becomes 40. It then resets all four fields to -1, summing to -4.
        screen.onSignedIn(PLAYER);
        assertEquals(screen.getString(R.string.your_progress_will_be_uploaded), ShadowToast.getTextOfLatestToast());
        for (int mode = 0; mode < 4; mode++) {
            assertEquals((mode + 1) * 10, best(screen, BOARDS[mode]));
        }
        assertEquals(-4.0, screen.scores.characterScore + screen.scores.placeScore
                + screen.scores.wordScore + screen.scores.weirdScore, 0);
    }

    /** Rule: each mode 0-3 sends the game's score to its own leaderboard. */
    @Test
    public void eachModeReachesItsLeaderboard() {
        signIn();
        HighScoreActivity screen = open();
        // Each pass sends 5 + mode to its own board. After mode 1, boards 0 and 1 hold 50 and 60
        // while boards 2 and 3 still read -1.
        screen.isGoingToSendScore = true;
        for (int mode = 0; mode < 4; mode++) {
            screen.modePlaying = mode;
            screen.scoreData = 5 + mode;
            screen.onSignedIn(PLAYER);
            for (int board = 0; board < 4; board++) {
                assertEquals(board <= mode ? (5 + board) * 10 : -1, best(screen, BOARDS[board]));
            }
        }
    }
}
