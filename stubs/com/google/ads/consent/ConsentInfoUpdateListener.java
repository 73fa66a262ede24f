// Stand-in for the ad-consent SDK's listener of a consent info update.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** The update succeeded with this status. */
    void b(ConsentStatus status);

    /** The update failed with this message. */
    void a(String message);
}
