// Stand-in for the ad-consent SDK's consent form listener; every callback does nothing by default.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    /** The form has loaded. */
    public void c() {
    }

    /** The form was opened. */
    public void d() {
    }

    /** The form was closed with the user's choice. */
    public void a(ConsentStatus status, Boolean userPrefersAdFree) {
    }

    /** The form failed with this message. */
    public void b(String message) {
    }
}
