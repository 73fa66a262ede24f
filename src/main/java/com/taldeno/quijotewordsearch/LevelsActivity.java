/*
 * Shows the difficulty choices for one game type and, on each resume, may show an interstitial ad.
 * Ads run only while CAN_SHOW_ADS is true in HighScoreStore and the saved privacy status is 1 or
 * 2. If no interstitial is ready, a new one is loaded, with non-personalized ads for status 2.
 * Once an ad is shown the flag is cleared, so later resumes skip ads until it is set true again.
 * Each button starts GameActivity with the game type, a difficulty of 0 to 2 and a leaderboard
 * flag.
 */
package com.taldeno.quijotewordsearch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import c.b.b.a.a.e;
import c.b.b.a.a.l;

import com.google.ads.mediation.admob.AdMobAdapter;

import game.wordsearch.HighScoreStore;
import game.wordsearch.PrivacyConsentManager;

public class LevelsActivity extends Activity {
    //Attributes
    public String gameType = "";
    public boolean canShowAds = false;

    //Helpers
    public HighScoreStore preferences;
    public PrivacyConsentManager adsHelper = null;


    @Override
    public void onResume(){
        super.onResume();
        // preferences is built in onCreate, which runs before onResume.
        canShowAds = preferences.preferences.getBoolean("CAN_SHOW_ADS", false);

        if (canShowAds) {
            boolean isAdShown = true;

            //Check whether an interstitial is already loaded
            boolean isAdReady;
            try {
                SharedPreferences privacyPreferences = getSharedPreferences("com.taldeno.quijotewordsearch.PRIVACITY_HELPER_GOOGLE",
                        MODE_PRIVATE);
                int privacyStatus;
                try {
                    privacyStatus = privacyPreferences.getInt("PRIVACITY_GOOGLE_STATUS", 0);
                } catch (Exception ex) {
                    privacyStatus = 0;
                }
                // Any status other than 1 or 2 means not ready. An exception, such as a missing
                // interstitial, also counts as not ready.
                isAdReady = (privacyStatus == 1 || privacyStatus == 2) && adsHelper.interstitial.a();
            } catch (Exception ex) {
                isAdReady = false;
            }

            //Load a new interstitial once the user has answered the privacy request
            if (!isAdReady) {
                try {
                    SharedPreferences privacyPreferences = getSharedPreferences("com.taldeno.quijotewordsearch.PRIVACITY_HELPER_GOOGLE",
                            MODE_PRIVATE);
                    int privacyStatus;
                    try {
                        privacyStatus = privacyPreferences.getInt("PRIVACITY_GOOGLE_STATUS", 0);
                    } catch (Exception ex) {
                        privacyStatus = 0;
                    }
                    // When the status is neither 1 nor 2, no request is built and nothing is
                    // loaded.
                    if (privacyStatus == 1 || privacyStatus == 2) {
                        int currentStatus;
                        try {
                            currentStatus = privacyPreferences.getInt("PRIVACITY_GOOGLE_STATUS", 0);
                        } catch (Exception ex) {
                            currentStatus = 0;
                        }
                        e request;
                        // Status 1 gets a plain request, and status 2 gets the npa extra through
                        // AdMobAdapter.
                        if (currentStatus == 1) {
                            e.a_2 requestBuilder = new e.a_2();
                            request = new e(requestBuilder);
                        } else {
                            //Non-personalized ads
                            Bundle extras = new Bundle();
                            extras.putString("npa", "1");
                            e.a_2 requestBuilder = new e.a_2();
                            requestBuilder.a(AdMobAdapter.class, extras);
                            request = new e(requestBuilder);
                        }
                        (adsHelper.interstitial = new l(this)).c(adsHelper.interstitialAdUnitId);
                        adsHelper.interstitial.b(request);
                    }
                } catch (Exception ex) {
                    //Ads are optional
                }
            }

            //Show the interstitial if it is ready
            try {
                SharedPreferences privacyPreferences = getSharedPreferences("com.taldeno.quijotewordsearch.PRIVACITY_HELPER_GOOGLE",
                        MODE_PRIVATE);
                int privacyStatus;
                try {
                    privacyStatus = privacyPreferences.getInt("PRIVACITY_GOOGLE_STATUS", 0);
                } catch (Exception ex) {
                    privacyStatus = 0;
                }
                // When a() is still false right after loading, nothing is shown. The flag then
                // stays true, so a later resume tries again.
                if ((privacyStatus == 1 || privacyStatus == 2) && adsHelper.interstitial.a()) {
                    adsHelper.interstitial.e();
                } else {
                    isAdShown = false;
                }
            } catch (Exception ex) {
                isAdShown = false;
            }
            if (isAdShown) {
                //An ad has been shown, do not show another one for now
                SharedPreferences.Editor editor = preferences.preferences.edit();
                editor.putBoolean("CAN_SHOW_ADS", false);
                // commit writes the flag immediately, so the next onResume already sees false.
                editor.commit();
            }
        }
    }

    /**
     * Difficulty codes are 0 for easy, 1 for normal and 2 for difficult, and only
     * goGooglePlayLeaders sets IS_FOR_LEADERS to true.
     */
    public void goPlayEasy(View view){
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra("TYPE_GAME", gameType);
        i.putExtra("TYPE_DIFFICULT", 0);
        i.putExtra("IS_FOR_LEADERS", false);
        startActivity(i);
    }

    public void goPlayNormal(View view){
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra("TYPE_GAME", gameType);
        i.putExtra("TYPE_DIFFICULT", 1);
        i.putExtra("IS_FOR_LEADERS", false);
        startActivity(i);
    }

    public void goPlayDifficult(View view){
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra("TYPE_GAME", gameType);
        i.putExtra("TYPE_DIFFICULT", 2);
        i.putExtra("IS_FOR_LEADERS", false);
        startActivity(i);
    }

    public void goGooglePlayLeaders(View view){
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra("TYPE_GAME", gameType);
        i.putExtra("TYPE_DIFFICULT", 2);
        // Leaderboard games always use difficulty 2.
        i.putExtra("IS_FOR_LEADERS", true);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            gameType = extras.getString("TYPE_GAME", "characters");
        }

        // Both helpers are created here, before onResume reads them.
        preferences = new HighScoreStore(LevelsActivity.this);
        adsHelper = new PrivacyConsentManager(LevelsActivity.this);
    }
}
