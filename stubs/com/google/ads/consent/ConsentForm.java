// Stand-in for the ad-consent SDK's consent form: a plain AlertDialog with the offered choices
// as buttons; the choice is stored for ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalized;
    private final boolean nonPersonalized;

    /** Makes the form from the builder; the second argument is ignored. */
    public ConsentForm(Builder builder, Object unused) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalized = builder.personalized;
        nonPersonalized = builder.nonPersonalized;
    }

    /** Loads the form: reports loaded, or an error when there is no privacy URL. */
    public void g() {
        if (privacyUrl == null) {
            listener.b("No privacy policy URL");
        } else {
            listener.c();
        }
    }

    /**
     * Shows the form. The positive button is "Personalized ads", the negative one
     * "Non-personalized ads" (each only if offered); backing out reports UNKNOWN and stores nothing.
     */
    public void h() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setMessage("How may ads be chosen for you?");
        if (personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> choose(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> choose(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.setOnCancelListener(d -> listener.a(ConsentStatus.UNKNOWN, false));
        dialog.show();
        listener.d();
    }

    private void choose(ConsentStatus status) {
        ConsentInformation.getInstance(context).storeStatus(status);
        listener.a(status, false);
    }

    /** Builder of a consent form. */
    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /** Sets the listener. */
        public Builder g(ConsentFormListener formListener) {
            listener = formListener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder i() {
            personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder h() {
            nonPersonalized = true;
            return this;
        }
    }
}
