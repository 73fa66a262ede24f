/*
 * Receives consent-form results for a PrivacyConsentManager and saves the matching integer code:
 * UNKNOWN becomes 0, PERSONALIZED 1 and NON_PERSONALIZED 2, and the last two also call b.f.b.b_2.C
 * with the context and appId. Error messages and any other status, null included, go to
 * PrivacyConsentManager.handleConsentFailure.
 */
package game.wordsearch;

import android.content.Context;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentFormCallback extends ConsentFormListener {
	public final Context context;
	public final PrivacyConsentManager owner;

	@Override
	public void c() {
		// Needs showConsentForm to have stored the form on the owner first, because a null
		// consentForm throws here.
		owner.consentForm.h();
	}

	@Override
	public void d() {
	}

	@Override
	public void a(ConsentStatus status, Boolean userPrefersAdFree) {
		if(status == ConsentStatus.UNKNOWN) {
			owner.saveConsentStatus(0);
		} else if(status == ConsentStatus.PERSONALIZED) {
			// ads can be personalized
			owner.saveConsentStatus(1);
			b.f.b.b_2.C(context, owner.appId);
		} else if(status == ConsentStatus.NON_PERSONALIZED) {
			// ads cannot be personalized
			owner.saveConsentStatus(2);
			b.f.b.b_2.C(context, owner.appId);
		} else {
			PrivacyConsentManager.handleConsentFailure(owner);
		}
	}

	@Override
	public void b(String message) {
		PrivacyConsentManager.handleConsentFailure(owner);
	}

	public ConsentFormCallback(PrivacyConsentManager manager, Context context) {
		owner = manager;
		this.context = context;
	}
}
