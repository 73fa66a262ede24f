// Stand-in for Google sign-in's common helpers (shrunk name c.b.b.a.b.a.d.c.i): a the logger,
// and a(Context, options) the Intent of the sign-in screen (SignInActivity).
package c.b.b.a.b.a.d.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class i {
    public static final Logger a = new Logger("GoogleSignInCommon");

    private i() {
    }

    /** The Intent that opens the stand-in sign-in screen. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        return intent;
    }

    /** A logger writing debug lines under its tag. */
    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void a(String message) {
            Log.d(tag, message);
        }
    }
}
