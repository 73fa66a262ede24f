/*
 * Passes a finished task to HighScoreActivity: if task.f() is true, task.d() goes to onSignedIn;
 * otherwise showSignedOut runs.
 */
package game.wordsearch;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.taldeno.quijotewordsearch.HighScoreActivity;

public class SignInResultListener implements c.b.b.a.l.c_2<GoogleSignInAccount> {
    public final HighScoreActivity activity;

    public SignInResultListener( HighScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.b.a.l.g<GoogleSignInAccount> task) {
        if (task.f())
            activity.onSignedIn(task.d());
        else
            activity.showSignedOut();
    }
}
