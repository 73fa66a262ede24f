/*
 * When a runs, it calls task.f(), ignores the value, and always calls showSignedOut on
 * HighScoreActivity.
 */
package game.wordsearch;

import com.taldeno.quijotewordsearch.HighScoreActivity;

public class SignInVoidListener implements c.b.b.a.l.c_2<Void> {
    public final HighScoreActivity activity;

    public SignInVoidListener( HighScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a( c.b.b.a.l.g<Void> task) {
        task.f();
        activity.showSignedOut();
    }
}
