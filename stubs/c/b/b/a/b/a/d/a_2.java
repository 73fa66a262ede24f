// Stand-in for Google sign-in's client (shrunk name c.b.b.a.b.a.d.a, here a_2): silent
// sign-in from the account stored on the device (p), and sign-out.
package c.b.b.a.b.a.d;

import android.app.Activity;
import android.content.Context;

import c.b.b.a.b.a.d.c.p;
import c.b.b.a.d.l.b_2;
import c.b.b.a.l.g;
import c.b.b.a.l.x;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class a_2 {
    public final Context a;
    public final GoogleSignInOptions c_4;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.c_4 = options;
    }

    /** Which sign-in is available, 1-based (1 fallback, 2 normal, 3 none): always 2. */
    public int g() {
        return 2;
    }

    /** Silent sign-in: the stored account, or a failure with status 4 (sign-in required). */
    public g<GoogleSignInAccount> f() {
        GoogleSignInAccount account = p.b(a).b;
        x<GoogleSignInAccount> task = new x<>();
        if (account == null) {
            task.g(new b_2(new Status(4, "Sign in required")));
        } else {
            task.setResult(account);
        }
        return task;
    }

    /** Sign-out: forgets the stored account. */
    public g<Void> e() {
        p.b(a).clear();
        x<Void> task = new x<>();
        task.setResult(null);
        return task;
    }
}
