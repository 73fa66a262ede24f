// Stand-in for the ads SDK start (shrunk name b.f.b.b_2): no network, it only records the call.
package b.f.b;

import android.content.Context;

public class b_2 {

    /** How many times C(...) has run. */
    public static int startCount;

    /** Starts the (stand-in) ads SDK: records that it ran. */
    public static void C(Context context, String appId) {
        startCount++;
    }
}
