/*
 * Handles a ConsentStatus update for a PrivacyConsentManager when consentInformation.f() is true.
 * UNKNOWN saves 0 and opens the consent form. PERSONALIZED and NON_PERSONALIZED save 1 or 2 and
 * call b.f.b.b_2.C with the appId, with no form shown. Anything else goes to handleConsentFailure.
 * When f() is false, code 1 is saved straight away.
 */
package game.wordsearch;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentStatusListener implements ConsentInfoUpdateListener {
	public final Context context;
	public final PrivacyConsentManager owner;

	@Override
	public void b(ConsentStatus status) {
		if (owner.consentInformation.f()) {
			if (status == ConsentStatus.UNKNOWN) {
				owner.saveConsentStatus(0);
				PrivacyConsentManager.showConsentForm(owner, context);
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
		} else {
			// no need to show consent form
			owner.saveConsentStatus(1);
		}
	}

	public ConsentStatusListener(PrivacyConsentManager manager, Context context) {
		owner = manager;
		this.context = context;
	}

	@Override
	public void a(String message) {
		PrivacyConsentManager.handleConsentFailure(owner);
	}
}
