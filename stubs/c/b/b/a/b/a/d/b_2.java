// Stand-in for Google sign-in's result (shrunk name c.b.b.a.b.a.d.b, here b_2): the account c
// (null when sign-in failed) and the status b.
package c.b.b.a.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    public final Status b;
    public final GoogleSignInAccount c;

    public b_2(GoogleSignInAccount account, Status status) {
        this.c = account;
        this.b = status;
    }
}
