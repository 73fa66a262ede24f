/*
 * Main menu: on creation it starts a consent info update, and its buttons open the other screens.
 * The four game buttons pass a TYPE_GAME string to LevelsActivity, which hands it on unchanged to
 * GameActivity. Credits, high scores and settings open directly, and one button opens a store page
 * through ACTION_VIEW.
 */
package com.taldeno.quijotewordsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.ads.consent.ConsentInformation;

import game.wordsearch.ConsentStatusListener;
import game.wordsearch.PrivacyConsentManager;

public class MainActivity extends Activity {
    //Attributes
    public Context context = null;

    //Activity methods
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The intents in goCredits, goHighScore and goSettings use this field, so it must be set
        // before any button is pressed.
        context = this;

        //Load privacity status or obtain user response
        adsHelper = new PrivacyConsentManager(MainActivity.this);
        (adsHelper.consentInformation = ConsentInformation.getInstance(context))
                .requestConsentInfoUpdate(new String[]{"pub-0000000000000000"},
                        new ConsentStatusListener(adsHelper, context));
    }

    //Helpers
    public PrivacyConsentManager adsHelper = null;

    //User interface methods
    public void goCredits(View view) {
        Intent intent = new Intent(context, CreditsActivity.class);
        startActivity(intent);
    }

    public void goHighScore(View view) {
        Intent intent = new Intent(context, HighScoreActivity.class);
        startActivity(intent);
    }

    public void goPlayCharacters(View view) {
        Intent i = new Intent(this, LevelsActivity.class);
        // The strings "characters", "expressions", "places" and "weird" are the values
        // LevelsActivity forwards as TYPE_GAME.
        i.putExtra("TYPE_GAME", "characters");
        startActivity(i);
    }

    public void goPlayExpressions(View view) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("TYPE_GAME", "expressions");
        startActivity(i);
    }

    public void goPlayPlaces(View view) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("TYPE_GAME", "places");
        startActivity(i);
    }

    public void goPlayWeird(View view) {
        Intent i = new Intent(this, LevelsActivity.class);
        i.putExtra("TYPE_GAME", "weird");
        startActivity(i);
    }

    public void goSettings(View view) {
        Intent intent = new Intent(context, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * ACTION_VIEW on an https URI lets the system pick an app that can open the page.
     */
    public void openTaldenoGooglePlay(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
        startActivity(intent);
    }
}
