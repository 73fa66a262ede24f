/*
 * Lets the player pick how many characters fill a grid cell, between 10 and 25, and saves the
 * choice in the HighScoreStore's shared preferences under "NUM_CHARACTERS_CELL". A SeekBar holds
 * the offset from the minimum, and its listener converts that offset back and stores it on every
 * change. The settings layout stays hidden while a consent information update runs, and
 * ConsentVisibilityListener is given that layout. goChangePreferences starts a second update that
 * ConsentRetryListener handles.
 */
package com.taldeno.quijotewordsearch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import game.wordsearch.ConsentRetryListener;
import game.wordsearch.ConsentVisibilityListener;
import game.wordsearch.HighScoreStore;
import game.wordsearch.PrivacyConsentManager;

import com.google.ads.consent.ConsentInformation;

public class SettingsActivity extends Activity {

    public TextView sliderTextView;
    public SeekBar seekBar;
    public Context context;
    public HighScoreStore preferences = null;
    public PrivacyConsentManager adsHelper = null;
    public LinearLayout settingsLinear;

    // Parameterize this
    public int minCharacters = 10;
    /**
     * The SeekBar runs from 0 to max minus min (15), so each progress value maps to min plus
     * progress.
     */
    public int maxCharacters = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        context = this;

        preferences = new HighScoreStore(this);
        adsHelper = new PrivacyConsentManager(context);
        seekBar = (SeekBar)this.findViewById(R.id.seekBar);
        sliderTextView = (TextView)this.findViewById(R.id.sliderTextView);
        settingsLinear = (LinearLayout) this.findViewById(R.id.settingsLinear);

        // initialize SeekBar
        seekBar.setMax(maxCharacters - minCharacters);
        seekBar.setOnSeekBarChangeListener(progressListener);
        // The default of 10 equals minCharacters, so a first run starts at progress 0; a stored 18
        // gives progress 8.
        int previousNumCharacters = preferences.preferences.getInt("NUM_CHARACTERS_CELL", 10);
        sliderTextView.setText(Integer.toString(previousNumCharacters));
        seekBar.setProgress(previousNumCharacters - minCharacters);

        // If the request throws, the catch shows the layout so the screen is not left blank.
        settingsLinear.setVisibility(View.INVISIBLE);
        // request the consent info; show the layout if the request fails
        try {
            (adsHelper.consentInformation = ConsentInformation.getInstance(this))
                    .requestConsentInfoUpdate(new String[]{"pub-0000000000000000"},
                            new ConsentVisibilityListener(adsHelper, settingsLinear));
        } catch(Exception e) {
            settingsLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores a fresh ConsentInformation instance on the helper before requesting again, so the
     * listener sees the current one.
     */
    public void goChangePreferences(View view) {
        (adsHelper.consentInformation = ConsentInformation.getInstance(context))
                .requestConsentInfoUpdate(new String[]{"pub-0000000000000000"},
                        new ConsentRetryListener(adsHelper, context));
    }

    public SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {

        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {

            // Undoes the offset: progress 7 becomes 17 characters.
            progress = progress + minCharacters;
            SharedPreferences.Editor editor = preferences.preferences.edit();
            editor.putInt("NUM_CHARACTERS_CELL", progress);
            // commit writes synchronously, once for each progress change while dragging.
            editor.commit();
            sliderTextView.setText(Integer.toString(progress));
        }

        public void onStartTrackingTouch(SeekBar sb) {}
        public void onStopTrackingTouch(SeekBar sb) {}
    };
}
