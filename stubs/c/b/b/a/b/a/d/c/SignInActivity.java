// Stand-in for Google sign-in's sign-in screen (c.b.b.a.b.a.d.c.SignInActivity, in the
// manifest): "Sign in" signs in the local player, stores it in p and returns RESULT_OK with the
// extras googleSignInAccount and googleSignInStatus; backing out returns RESULT_CANCELED with
// no account and a cancelled status (code 12501).
package c.b.b.a.b.a.d.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInActivity extends Activity {
    public static final String LOCAL_PLAYER_ID = "local-player";
    public static final String LOCAL_PLAYER_NAME = "Player";

    public Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus",
                new Status(12501, "Sign in cancelled")));

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(LOCAL_PLAYER_NAME);
        signInButton = new Button(this);
        signInButton.setText("Sign in");
        signInButton.setOnClickListener(view -> signIn());
        screen.addView(name);
        screen.addView(signInButton);
        setContentView(screen);
    }

    private void signIn() {
        GoogleSignInAccount account = new GoogleSignInAccount(LOCAL_PLAYER_ID, LOCAL_PLAYER_NAME);
        p.b(this).save(account);
        setResult(RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.g));
        finish();
    }
}
