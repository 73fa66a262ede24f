/*
 * Makes a LinearLayout visible when a status update arrives and consentInformation.f() is true.
 * The class never hides the layout and ignores error callbacks, so on an error the layout keeps
 * the visibility it already had.
 */
package game.wordsearch;

import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentVisibilityListener implements ConsentInfoUpdateListener {
	public final LinearLayout layout;
	public final PrivacyConsentManager owner;

	@Override
	public void a(String message) {
	}

	@Override
	public void b(ConsentStatus status) {
		if (owner.consentInformation.f()) {
			// make the layout visible
			layout.setVisibility(View.VISIBLE);
		}
	}

	public ConsentVisibilityListener(PrivacyConsentManager manager, LinearLayout layout) {
		this.owner = manager;
		this.layout = layout;
	}
}
