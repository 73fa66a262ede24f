// Stand-in for the AndroidX dialog fragment (shrunk name b.i.a.c_2): a plain DialogFragment
// whose dialog comes from the subclass's b0(Bundle).
package b.i.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

public class c_2 extends DialogFragment {

    /** The arguments given to V(Bundle), for subclasses to read. */
    public Bundle f;

    /** Sets the arguments. */
    public void V(Bundle args) {
        setArguments(args);
        f = args;
    }

    /** Builds the dialog; subclasses override it. */
    public Dialog b0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After a re-creation the framework restores the arguments, not the field.
        f = getArguments();
        return b0(savedInstanceState);
    }

    /** Shows the dialog on the given manager under the given tag. */
    public void c0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** The host activity. */
    public Activity k() {
        return getActivity();
    }

    /** Starts an activity from this fragment. */
    public void Z(Intent intent) {
        startActivity(intent);
    }

    /** Dismisses the dialog; both flags are ignored and state loss is always allowed. */
    public void a0(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissAllowingStateLoss();
    }
}
