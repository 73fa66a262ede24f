/*
 * Keeps an integer consent code under one key in a private SharedPreferences file and uses it to
 * decide how ads are requested. ConsentStatusListener, ConsentRetryListener and
 * ConsentFormCallback write codes 0, 1 and 2 through saveConsentStatus, and handleConsentFailure
 * writes 3. showConsentForm opens the form whose result ConsentFormCallback saves. createAdView
 * reads the same key to request personalized ads, non-personalized ads or none.
 */
package game.wordsearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.net.MalformedURLException;
import java.net.URL;

public class PrivacyConsentManager {
	public String interstitialAdUnitId;
	public String adUnitId;
	public String appId;
	public ConsentInformation consentInformation;
	public ConsentForm consentForm;
	public SharedPreferences data;
	public c.b.b.a.a.l interstitial;

	public static void showConsentForm(PrivacyConsentManager manager, Context context) {
		URL url = null;
		try {
			url = new URL("https://policy.example/legal-apps/legal-word-search.html");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		ConsentForm.Builder builder = new ConsentForm.Builder(context, url);
		builder.g(new ConsentFormCallback(manager, context));
		builder.i();
		builder.h();
		// The form is kept on the manager because ConsentFormCallback.c() reads owner.consentForm.
		manager.consentForm = new ConsentForm(builder, null);
		manager.consentForm.g();
	}

	public static void handleConsentFailure(PrivacyConsentManager manager) {
		try {
			int status = manager.getConsentStatus();
			// A saved 1 or 2 survives a failure, so createAdView goes on requesting ads under that
			// earlier choice; only 0 or an earlier 3 ends up as 3.
			if (status == 0 || status == 3) {
				manager.saveConsentStatus(3);
			}
		} catch (Exception e) {
		}
	}

	public c.b.b.a.a.h createAdView(Context context) {
		c.b.b.a.a.h adView = new c.b.b.a.a.h(context);
		adView.setAdSize(c.b.b.a.a.f.l);
		adView.setAdUnitId(adUnitId);

		try {
			SharedPreferences preferences = context.getSharedPreferences("com.taldeno.quijotewordsearch.PRIVACITY_HELPER_GOOGLE", Context.MODE_PRIVATE);

			boolean adsAllowed = false;
			try {
				int statusValue = preferences.getInt("PRIVACITY_GOOGLE_STATUS", 0);
				// Codes 1 and 2 allow a request; 0, 3 or any other value leave the object without
				// one.
				adsAllowed = (statusValue == 1 || statusValue == 2);
			} catch (Exception e) {
			}
			if (adsAllowed) {
				c.b.b.a.a.e adRequest = null;

				boolean personalizedAds = false;
				try {
					int statusValue = preferences.getInt("PRIVACITY_GOOGLE_STATUS", 0);
					personalizedAds = (statusValue == 1);
				} catch (Exception e) {
				}
				if (personalizedAds) {
					c.b.b.a.a.e.a_2 adRequestBuilder = new c.b.b.a.a.e.a_2();
					adRequest = new c.b.b.a.a.e(adRequestBuilder);
				} else {
					Bundle extras = new Bundle();
					// The AdMob "npa" extra set to "1" asks for non-personalized ads, which
					// matches code 2.
					extras.putString("npa", "1");
					c.b.b.a.a.e.a_2 adRequestBuilder = new c.b.b.a.a.e.a_2();
					adRequestBuilder.a(AdMobAdapter.class, extras);
					adRequest = new c.b.b.a.a.e(adRequestBuilder);
				}
				adView.a(adRequest);
			}
		} catch (Exception e) {
		}
		// The configured object is returned even when no request was built or an exception was
		// swallowed.
		return adView;
	}

	public PrivacyConsentManager(Context context)
	{
		data = context.getSharedPreferences("com.taldeno.quijotewordsearch.PRIVACITY_HELPER_GOOGLE", Context.MODE_PRIVATE);
		appId = "YOUR_ADMOB_APP_ID";
		interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		adUnitId = "YOUR_BANNER_AD_UNIT_ID";
	}

	public int getConsentStatus()
	{
		try {
			// A missing key and a read error both give 0.
			return data.getInt("PRIVACITY_GOOGLE_STATUS", 0);
		} catch (Exception e) {
		}
		return 0;
	}

	public void saveConsentStatus(int status)
	{
		try {
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("PRIVACITY_GOOGLE_STATUS", status);
			// commit() writes synchronously; any exception is swallowed, and the previous code
			// stays stored.
			editor.commit();
		} catch (Exception e) {
		}
	}
}
