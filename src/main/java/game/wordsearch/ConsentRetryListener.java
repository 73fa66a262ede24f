/*
 * Handles a ConsentStatus update for a PrivacyConsentManager. When consentInformation.f() is true,
 * it saves the code for the status (0, 1 or 2) or hands off to handleConsentFailure, and then
 * builds and shows the consent form whatever the status was. When f() is false, it saves 1. Unlike
 * ConsentStatusListener, it shows the form for known statuses too.
 */
package game.wordsearch;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentRetryListener implements ConsentInfoUpdateListener {
	public final Context context;
	public final PrivacyConsentManager owner;

	@Override
	public void b(ConsentStatus status) {
		if (owner.consentInformation.f()) {
			if (status == ConsentStatus.UNKNOWN) {
				owner.saveConsentStatus(0);
			} else if (status == ConsentStatus.PERSONALIZED) {
				// ads can be personalized
				owner.saveConsentStatus(1);
				b.f.b.b_2.C(context, owner.appId);
			} else if (status == ConsentStatus.NON_PERSONALIZED) {
				// ads cannot be personalized
				owner.saveConsentStatus(2);
				b.f.b.b_2.C(context, owner.appId);
			} else {
				PrivacyConsentManager.handleConsentFailure(owner);
			}
			PrivacyConsentManager.showConsentForm(owner, context);
		} else {
			// no need to show consent form
			owner.saveConsentStatus(1);
		}
	}

	public ConsentRetryListener(PrivacyConsentManager manager, Context context) {
		owner = manager;
		this.context = context;
	}

	@Override
	public void a(String message) {
		PrivacyConsentManager.handleConsentFailure(owner);
	}
}
