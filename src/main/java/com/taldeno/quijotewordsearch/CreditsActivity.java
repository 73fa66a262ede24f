package com.taldeno.quijotewordsearch;

import android.app.Activity;
import android.os.Bundle;

/**
 * Credits screen, opened from the home screen.
 */
public class CreditsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits);
    }
}
