// Stand-in for the AppCompat activity base (shrunk name b.b.c.h): a plain Activity whose
// l() hands out the fragment manager the app shows its dialogs on.
package b.b.c;

import android.app.Activity;
import android.app.FragmentManager;

public class h extends Activity {

    /** The fragment manager of this activity. */
    public FragmentManager l() {
        return getFragmentManager();
    }
}
