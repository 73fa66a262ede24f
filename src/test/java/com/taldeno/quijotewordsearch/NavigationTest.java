/*
 * Drives the app the way a user does, using Robolectric. Each test builds MainActivity, presses
 * buttons by label through Screens and follows the started Intent into the next activity, then
 * checks its class and extras. Small helpers build the home and settings screens, read the saved
 * board size and gather all the text in a view tree. The slider test shares state through
 * SharedPreferences: the size it sets is what a later GameActivity lays out and what a newly built
 * SettingsActivity shows.
 */
package com.taldeno.quijotewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Runs MainActivity through create, start and resume, so its buttons exist and can be clicked.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reaches SettingsActivity through a new home screen's Settings button, so it is built from
     * the Intent a user's click produces.
     */
    private static SettingsActivity settings() {
        MainActivity home = home();
        Screens.click(home, "Settings");
        return Screens.follow(home, SettingsActivity.class);
    }

    /**
     * Reads the board size saved by the slider; -1 means nothing was stored under that key.
     */
    private static int stored(SettingsActivity s) {
        SharedPreferences p = s.getSharedPreferences("com.taldeno.quijotewordsearch.HIGHSCORE", 0);
        return p.getInt("NUM_CHARACTERS_CELL", -1);
    }

    /**
     * Walks the tree depth-first and adds each TextView's text plus a newline. Buttons extend
     * TextView, so their labels are included too; a ViewGroup adds only its children's text.
     */
    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /** The launcher intent opens MainActivity, whose home shows every button. */
    @Test
    public void launcherOpensHomeWithItsButtons() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.taldeno.quijotewordsearch");
        // The launcher entry must resolve to MainActivity before the activity is built from that
        // same Intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (String label : new String[]{"Characters", "Places", "Expressions", "Weird",
                "High scores", "Settings", "Credits", "More apps"}) {
            assertNotNull(label, Screens.button(home.getWindow().getDecorView(), label));
        }
    }

    /** Each category button opens LevelsActivity with its TYPE_GAME. */
    @Test
    public void categoryOpensLevels() {
        MainActivity home = home();
        for (String type : new String[]{"characters", "places", "expressions", "weird"}) {
            // Labels match case-insensitively, so "characters" finds the "Characters" button. Each
            // click starts one activity, and follow consumes it before the next click.
            Screens.click(home, type);
            assertEquals(type, Screens.follow(home, LevelsActivity.class).gameType);
        }
    }

    /** Each level button starts GameActivity with the category, difficulty and mode. */
    @Test
    public void levelOpensGame() {
        MainActivity home = home();
        Screens.click(home, "Places");
        LevelsActivity levels = Screens.follow(home, LevelsActivity.class);
        String[] labels = {"Easy", "Normal", "Difficult", "Play for the leaderboard"};
        // Indices 0-2 are the three difficulties. Index 3 is the leaderboard mode and expects
        // difficulty 2, since Math.min(3, 2) = 2.
        for (int i = 0; i < 4; i++) {
            Screens.click(levels, labels[i]);
            Intent game = Screens.started(levels, GameActivity.class);
            assertEquals("places", game.getStringExtra("TYPE_GAME"));
            assertEquals(Math.min(i, 2), game.getIntExtra("TYPE_DIFFICULT", -1));
            // The default is the opposite of the expected value, so a missing extra fails the
            // check for every index.
            assertEquals(i == 3, game.getBooleanExtra("IS_FOR_LEADERS", i != 3));
        }
    }

    /** The slider stores and shows the size, the next game's grid has it, and settings reopen at it. */
    @Test
    public void sliderSetsNextBoardSize() throws Exception {
        SettingsActivity settings = settings();
        // Progress 5 is saved as 5 + 10 = 15 cells per side, the same offset that sliderRange
        // checks.
        settings.seekBar.setProgress(5);
        assertEquals(15, stored(settings));
        assertEquals("15", settings.sliderTextView.getText().toString());
        MainActivity home = home();
        Screens.click(home, "Characters");
        LevelsActivity levels = Screens.follow(home, LevelsActivity.class);
        Screens.click(levels, "Easy");
        // The board is built off the main thread, so loadBoard polls until the rows appear.
        GameActivity game = Screens.loadBoard(Screens.follow(levels, GameActivity.class));
        // 15 rows, and the last row (index 14) holds 15 cells, so the grid is 15x15.
        assertEquals(15, game.boardLayout.getChildCount());
        assertEquals(15, ((LinearLayout) game.boardLayout.getChildAt(14)).getChildCount());
        // A new settings screen reads the saved 15 back as progress 5.
        assertEquals(5, settings().seekBar.getProgress());
    }

    /** The slider runs 0-15 and stores 10-25. */
    @Test
    public void sliderRange() {
        SettingsActivity settings = settings();
        // Max 15 plus the offset of 10 gives at most 25 cells; progress 0 gives 10.
        assertEquals(15, settings.seekBar.getMax());
        settings.seekBar.setProgress(15);
        assertEquals(25, stored(settings));
        settings.seekBar.setProgress(0);
        assertEquals(10, stored(settings));
    }

    /** Credits shows the app's name and where its words come from. */
    @Test
    public void creditsShown() {
        MainActivity home = home();
        Screens.click(home, "Credits");
        CreditsActivity credits = Screens.follow(home, CreditsActivity.class);
        // Gathers every text under the decor view, so the check works whichever view holds the
        // credit line.
        String shown = texts(credits.getWindow().getDecorView());
        assertTrue(shown, shown.contains(credits.getString(R.string.app_name)));
        assertTrue(shown, shown.contains("Cervantes"));
    }

    /** More apps views the store page. */
    @Test
    public void moreAppsOpensStore() {
        MainActivity home = home();
        Screens.click(home, "More apps");
        // An implicit VIEW Intent has no component, so Screens.started, which compares class
        // names, can't be used here.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/"));
    }
}
