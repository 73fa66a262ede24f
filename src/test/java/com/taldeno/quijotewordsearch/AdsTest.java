/*
 * Robolectric tests of how ad consent drives ads: the consent dialog at home start, the status
 * code it stores, the settings section that reopens it, the interstitial on the levels screen and
 * the banner on the game screen. Helpers read the same two SharedPreferences files the app writes.
 * The privacy file holds the consent code; the HIGHSCORE file holds the CAN_SHOW_ADS flag. choose
 * answers the latest dialog and idles the main looper, so stored values can be read right after.
 */
package com.taldeno.quijotewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** At start the consent form opens with code 0 saved; "Non-personalized ads" saves 2. */
    @Test
    public void consentAskedAtStart() {
        // setup() runs the activity through create, start and resume, so the consent dialog is
        // already up with code 0 saved.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, consent());
        choose(AlertDialog.BUTTON_NEGATIVE, "Non-personalized ads");
        assertEquals(2, consent());
    }

    /** The settings consent section shows in the EEA (not outside) and its button re-opens the form for a known status; "Personalized ads" saves 1. */
    @Test
    public void settingsChangeConsent() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shown at start is answered first; the settings button must then open a new
        // dialog, which assertNotSame checks against the first one.
        choose(AlertDialog.BUTTON_NEGATIVE, "Non-personalized ads");
        Screens.click(home, "Settings");
        SettingsActivity settings = Screens.follow(home, SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.settingsLinear.getVisibility());
        Screens.click(settings, "Change ad preferences");
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        choose(AlertDialog.BUTTON_POSITIVE, "Personalized ads");
        assertEquals(1, consent());

        // Leaving the EEA is set on the consent singleton before a fresh SettingsActivity is
        // built; the section is expected INVISIBLE, not GONE.
        ConsentInformation.getInstance(app).setInEea(false);
        SettingsActivity outside = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.INVISIBLE, outside.settingsLinear.getVisibility());
    }

    /** With CAN_SHOW_ADS and consent 2 the levels screen loads an npa=1 interstitial, shows it and clears the flag. */
    @Test
    public void interstitialShown() {
        // commit() writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        highscores().edit().putBoolean("CAN_SHOW_ADS", true).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        choose(AlertDialog.BUTTON_NEGATIVE, "Non-personalized ads");
        Screens.click(home, "Characters");
        LevelsActivity levels = Screens.follow(home, LevelsActivity.class);
        // The "1" npa extra follows from the "Non-personalized ads" choice, code 2, made just
        // above.
        assertEquals("1", levels.adsHelper.interstitial.getRequest().getExtras(AdMobAdapter.class).getString("npa"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(highscores().getBoolean("CAN_SHOW_ADS", true));
    }

    /** With consent 3 no interstitial loads and CAN_SHOW_ADS stays set. */
    @Test
    public void noInterstitialWithoutConsent() {
        highscores().edit().putBoolean("CAN_SHOW_ADS", true).commit();
        privacy().edit().putInt("PRIVACITY_GOOGLE_STATUS", 3).commit();
        // LevelsActivity is built directly with its TYPE_GAME extra, so no consent dialog runs and
        // the stored code 3 is the one in force.
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class,
                new Intent(app, LevelsActivity.class).putExtra("TYPE_GAME", "characters")).setup().get();
        assertNull(levels.adsHelper.interstitial);
        assertTrue(highscores().getBoolean("CAN_SHOW_ADS", false));
    }

    /** With consent 1 the game screen gets a banner with a plain request in ll_game_ads. */
    @Test
    public void bannerInGame() throws Exception {
        privacy().edit().putInt("PRIVACITY_GOOGLE_STATUS", 1).commit();
        Intent intent = new Intent(app, GameActivity.class).putExtra("TYPE_GAME", "characters")
                .putExtra("TYPE_DIFFICULT", 0).putExtra("IS_FOR_LEADERS", false);
        // loadBoard returns once the board is ready; stopTimer at the end stops the game timer
        // before the test finishes.
        GameActivity game = Screens.loadBoard(Robolectric.buildActivity(GameActivity.class, intent).setup().get());
        assertEquals(1, game.adsLayout.getChildCount());
        // The single child of adsLayout is cast to c.b.b.a.a.h and its request read; no
        // AdMobAdapter extras means no npa bundle was attached.
        c.b.b.a.a.e request = ((c.b.b.a.a.h) game.adsLayout.getChildAt(0)).getRequest();
        assertNull(request.getExtras(AdMobAdapter.class));
        game.stopTimer();
    }

    /**
     * Fails unless the latest dialog is showing with the expected label on that button, then
     * clicks it and idles the main looper so posted work, such as saving the code, runs first.
     */
    private void choose(int which, String label) {
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals(label, form.getButton(which).getText().toString());
        form.getButton(which).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private int consent() {
        // The -1 default tells "never saved" apart from code 0.
        return privacy().getInt("PRIVACITY_GOOGLE_STATUS", -1);
    }

    private SharedPreferences privacy() {
        return app.getSharedPreferences("com.taldeno.quijotewordsearch.PRIVACITY_HELPER_GOOGLE", 0);
    }

    private SharedPreferences highscores() {
        return app.getSharedPreferences("com.taldeno.quijotewordsearch.HIGHSCORE", 0);
    }
}
