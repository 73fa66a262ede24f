// Stand-in for Play Games' players client (shrunk name c.b.b.a.i.h.i): the current player is
// the signed-in account of its options (no server).
package c.b.b.a.i.h;

import android.app.Activity;

import c.b.b.a.d.l.b_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class i extends c.b.b.a.d.l.c_2 implements c.b.b.a.h.j {
    private final GoogleSignInAccount account;

    public i(Activity activity, c.b.b.a.h.c_2.a_2 options) {
        super(activity);
        this.account = options.j;
    }

    /** The player of the signed-in account; fails with status 4 (sign-in required) without one. */
    public c.b.b.a.h.e currentPlayer() throws b_2 {
        if (account == null) {
            throw new b_2(new Status(4, "Sign in required"));
        }
        return new c.b.b.a.h.e(account.getDisplayName());
    }
}
