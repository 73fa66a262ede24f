// Stand-in for the ad-consent SDK's consent information: no network, it answers with the status
// the consent form last stored, kept in SharedPreferences like the real SDK keeps it.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private static final String PREFS = ConsentInformation.class.getName();
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_IN_EEA = "in_eea";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /** Answers at once: b(stored status), or a(message) when no publisher id is given. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (publisherIds == null || publisherIds.length == 0) {
            listener.a("No publisher id given");
            return;
        }
        listener.b(ConsentStatus.valueOf(prefs.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name())));
    }

    /** Whether the user is in the EEA (true unless set otherwise). */
    public boolean f() {
        return prefs.getBoolean(KEY_IN_EEA, true);
    }

    /** For tests: sets whether the user is in the EEA. */
    public void setInEea(boolean inEea) {
        prefs.edit().putBoolean(KEY_IN_EEA, inEea).commit();
    }

    void storeStatus(ConsentStatus status) {
        prefs.edit().putString(KEY_STATUS, status.name()).commit();
    }
}
