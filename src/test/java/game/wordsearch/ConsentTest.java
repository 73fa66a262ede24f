/*
 * Checks how consent results turn into the number that PrivacyConsentManager saves, and which ad
 * request each saved number produces. Each test builds a bare Activity and a manager whose
 * consentInformation is set to the shared ConsentInformation instance, so the EEA flag can be
 * switched. The listeners and the form callback are called directly with consent statuses or error
 * strings, and each outcome is read back through getConsentStatus. Dialogs are checked through
 * ShadowAlertDialog, and the start of the ads SDK through a static call counter.
 */
package game.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private Activity activity;
    private PrivacyConsentManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new PrivacyConsentManager(activity);
        // Set after construction, so the manager reads the same instance whose EEA flag the tests
        // change.
        manager.consentInformation = ConsentInformation.getInstance(activity);
    }

    /** Rule: ConsentStatusListener's branches: outside the EEA 1, UNKNOWN 0 with the form, PERSONALIZED 1 (ads SDK started), NON_PERSONALIZED 2, failure turns 0 into 3 and keeps 1 or 2. */
    @Test
    public void statusListenerBranches() {
        ConsentStatusListener listener = new ConsentStatusListener(manager, activity);
        manager.consentInformation.setInEea(false);
        listener.b(ConsentStatus.UNKNOWN);
        assertEquals(1, manager.getConsentStatus());
        // Outside the EEA no consent dialog may open, even though the status is UNKNOWN.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        manager.consentInformation.setInEea(true);
        listener.b(ConsentStatus.UNKNOWN);
        assertEquals(0, manager.getConsentStatus());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // This failure comes right after 0 was saved; the later failures come after 1 and 2 and
        // must leave them as they are.
        listener.a("offline");
        assertEquals(3, manager.getConsentStatus());

        // startCount is static and keeps growing across tests, so the check compares it with the
        // value read just before.
        int starts = b.f.b.b_2.startCount;
        listener.b(ConsentStatus.PERSONALIZED);
        assertEquals(1, manager.getConsentStatus());
        assertEquals(starts + 1, b.f.b.b_2.startCount);
        listener.a("offline");
        assertEquals(1, manager.getConsentStatus());

        listener.b(ConsentStatus.NON_PERSONALIZED);
        assertEquals(2, manager.getConsentStatus());
        listener.a("offline");
        assertEquals(2, manager.getConsentStatus());
    }

    /** Rule: ConsentRetryListener saves a known status (PERSONALIZED, 1) and still opens the form. */
    @Test
    public void retryListenerOpensFormForKnownStatus() {
        new ConsentRetryListener(manager, activity).b(ConsentStatus.PERSONALIZED);
        assertEquals(1, manager.getConsentStatus());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Rule: ConsentFormCallback's close saves 1/2/0 for PERSONALIZED/NON_PERSONALIZED/UNKNOWN; its error turns 0 into 3. */
    @Test
    public void formCallbackCloseAndError() {
        ConsentFormCallback callback = new ConsentFormCallback(manager, activity);
        callback.a(ConsentStatus.PERSONALIZED, false);
        assertEquals(1, manager.getConsentStatus());
        callback.a(ConsentStatus.NON_PERSONALIZED, false);
        assertEquals(2, manager.getConsentStatus());
        callback.a(ConsentStatus.UNKNOWN, false);
        assertEquals(0, manager.getConsentStatus());
        // The error follows the UNKNOWN close, so it turns the saved 0 into 3.
        callback.b("no form");
        assertEquals(3, manager.getConsentStatus());
    }

    /** Rule: createAdView loads no request for 0 or 3, a plain one for 1 and npa=1 for 2. */
    @Test
    public void adViewFollowsConsent() {
        // Before anything is saved, the banner loads no request.
        assertNull(manager.createAdView(activity).getRequest());
        manager.saveConsentStatus(3);
        assertNull(manager.createAdView(activity).getRequest());
        manager.saveConsentStatus(1);
        // Status 1 loads a request with no AdMob extras, so ads stay personalised.
        assertNull(manager.createAdView(activity).getRequest().getExtras(AdMobAdapter.class));
        manager.saveConsentStatus(2);
        // Status 2 sets npa to "1" in the AdMob extras, which asks for non-personalised ads.
        assertEquals("1", manager.createAdView(activity).getRequest().getExtras(AdMobAdapter.class).getString("npa"));
    }
}
