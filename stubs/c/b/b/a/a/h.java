// Stand-in for the ads SDK's banner view (shrunk name c.b.b.a.a.h): no network, loading a
// request shows a plain grey "Ad" placeholder of the ad size.
package c.b.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class h extends TextView {

    private f adSize;
    private e request;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
        adSize = size;
    }

    /** No network: the unit id names no real ad. */
    public void setAdUnitId(String unitId) {
    }

    /** Loads the request: keeps it and shows the placeholder. */
    public void a(e adRequest) {
        request = adRequest;
        setText("Ad");
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            int width = Math.round(adSize.widthDp * density);
            int height = Math.round(adSize.heightDp * density);
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    /** The last loaded request, or null if none was loaded. */
    public e getRequest() {
        return request;
    }
}
