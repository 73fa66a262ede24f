// Stand-in for the ads SDK's interstitial ad (shrunk name c.b.b.a.a.l): loading succeeds at
// once; showing opens a plain full-screen "Ad" dialog, closable with back.
package c.b.b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class l {

    private final Context context;
    private e request;
    private boolean loaded;

    public l(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id; no network, so it names no real ad. */
    public void c(String unitId) {
    }

    /** Loads the request; the ad is loaded at once. */
    public void b(e adRequest) {
        request = adRequest;
        loaded = true;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which is then no longer loaded. */
    public void e() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setTextColor(Color.DKGRAY);
        text.setBackgroundColor(Color.LTGRAY);
        text.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.setCancelable(true);
        dialog.show();
    }

    /** The last loaded request, or null if none was loaded. */
    public e getRequest() {
        return request;
    }
}
