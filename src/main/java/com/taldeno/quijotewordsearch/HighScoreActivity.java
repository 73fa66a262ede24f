/*
 * Runs the online leaderboard screen: it checks connectivity, signs the player in, greets them,
 * and uploads any pending scores. onCreate must run first because it reads the score extras and
 * builds signInHelper. onResume then checks the network and calls signInHelper.f() with a
 * SignInResultListener. The sign-in button instead launches an intent with request code 9001,
 * which onActivityResult turns into a task and hands to onSignedIn or showSignedOut. onSignedIn
 * builds leaderboardsClient and gamesClient from the account, switches the bars and merges the new
 * score into PendingScores. sendPendingScores submits every slot that is not negative and then
 * resets it to -1.0.
 */
package com.taldeno.quijotewordsearch;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.b.b.a.b.a.d.a_2;
import c.b.b.a.b.a.d.c.p;
import c.b.b.a.b.a.d.h;
import c.b.b.a.d.l.b_2;
import c.b.b.a.d.l.n.m;
import c.b.b.a.d.l.n.o;
import c.b.b.a.h.c_2;
import c.b.b.a.h.d;
import c.b.b.a.h.j;
import c.b.b.a.i.h.e;
import c.b.b.a.i.h.g;
import c.b.b.a.i.h.i;
import c.b.b.a.l.s;
import c.b.b.a.l.u;
import c.b.b.a.l.x;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import game.wordsearch.SignInResultListener;
import game.wordsearch.SignInVoidListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class HighScoreActivity extends Activity {
//Classes
    public class PendingScores {
        /**
         * A slot of -1.0 means nothing is waiting, and any value of 0 or more gets uploaded.
         * onSignedIn maps mode 0 to characterScore, 1 to placeScore, 2 to wordScore and 3 to
         * weirdScore.
         */
        public double characterScore = -1.0;
        public double placeScore = -1.0;
        public double wordScore = -1.0;
        public double weirdScore = -1.0;
    }

    //Attributes
    public static final int DEFAULT_MODE = 0;

    public boolean isGoingToSendScore = false;
    /**
     * This 1000.0 is also the fallback onCreate uses when the SCORE_DATA extra is missing, so both
     * places must change together.
     */
    public double scoreData = 1000.0;
    public int modePlaying = DEFAULT_MODE;
    /**
     * The slots outlive sign-out, because showSignedOut nulls the clients but leaves scores
     * untouched.
     */
    public final PendingScores scores = new PendingScores();


    /**
     * Set in onSignedIn and nulled in showSignedOut. sendPendingScores and
     * onShowLeaderboardsRequested cast it to g.
     */
    public d leaderboardsClient;

    public a_2 signInHelper;
    public j gamesClient;

    public LinearLayout signInBar;
    public LinearLayout signOutBar;
    public LinearLayout leaderboardsBar;
    public TextView greetingText;
    public TextView sendScoreText;

    //Methods
    public static void showError(final HighScoreActivity context, final Exception exception,
                                 String extraMessage) {
        // status stays 0 unless the exception is a b_2, in which case it is read from b.c_4.
        int status = 0;
        if (exception instanceof b_2) {
            b_2 apiException = (b_2) exception;
            status = apiException.b.c_4;
        }
        // The format gets three arguments in this order: the caller's message, the numeric status
        // and the exception itself.
        String errorString = context.getString(R.string.status_exception_error, extraMessage, status, exception);
        new AlertDialog.Builder(context)
                .setMessage(errorString)
                .setNeutralButton(R.string.okey, null)
                .show();
    }

    /**
     * True when field b of the object returned by p.b(this) is non-null; the read happens while
     * holding that object's monitor.
     */
    public final boolean isSignedIn() {
        p storage = p.b(this);
        synchronized (storage) {
            return storage.b != null;
        }
    }

    public final void onSignedIn(final GoogleSignInAccount account) {
        //Show views and create clients
        c_2.a_2 clientOptions;

        c.b.b.a.c.a_2.o(account, "GoogleSignInAccount must not be null");
        // Each client gets its own builder, with j set to the account and e set to 1052947, and
        // a() produces the options.
        c_2.a_2.a_3 leaderboardsOptionsBuilder = new c_2.a_2.a_3(null, null);
        leaderboardsOptionsBuilder.j = account;
        leaderboardsOptionsBuilder.e = 1052947;
        clientOptions = leaderboardsOptionsBuilder.a();
        // leaderboardsClient must be built here before sendPendingScores runs below, because that
        // method casts it to g.
        leaderboardsClient = new g(this, clientOptions);
        c.b.b.a.c.a_2.o(account, "GoogleSignInAccount must not be null");
        c_2.a_2.a_3 gamesOptionsBuilder = new c_2.a_2.a_3(null, null);
        gamesOptionsBuilder.j = account;
        gamesOptionsBuilder.e = 1052947;
        clientOptions = gamesOptionsBuilder.a();
        gamesClient = new i(this, clientOptions);

        // The bars use INVISIBLE rather than GONE, so hidden bars keep their layout space.
        signInBar.setVisibility(View.INVISIBLE);
        signOutBar.setVisibility(View.VISIBLE);
        leaderboardsBar.setVisibility(View.VISIBLE);

        //Greet the current player
        c.b.b.a.d.l.c_2 playersApi = (i) gamesClient;
        // The request wraps c.b.b.a.i.h.j.a in an e and goes through gamesClient.c with 0. The
        // player arrives later through the listener below.
        m currentPlayerCall = c.b.b.a.i.h.j.a;
        o.a_2 callBuilder = new o.a_2<>(null);
        callBuilder.a = new e(currentPlayerCall);
        c.b.b.a.l.g playerTask = playersApi.c(0, callBuilder.a());
        // On success the name comes from player.f0(). On failure an error dialog is shown and the
        // greeting falls back to "Hello, ???".
        c.b.b.a.l.c_2 playerListener = new c.b.b.a.l.c_2<c.b.b.a.h.e>() {
            @Override
            public void a(final c.b.b.a.l.g<c.b.b.a.h.e> task) {
                String playerName = "???";
                if (task.f()){
                    c.b.b.a.h.e player = task.d();
                    playerName = player.f0();
                } else {
                    showError(HighScoreActivity.this, task.c(), getString(R.string.players_exception));
                }
                greetingText.setText("Hello, " + playerName);
            }
        };
        // The listener is queued on the task with the executor from c.b.b.a.l.i.a, and j() is
        // called after queuing.
        x playerTaskImpl = (x) playerTask;
        Executor mainExecutor = c.b.b.a.l.i.a;
        u listenerQueue = playerTaskImpl.b;
        listenerQueue.b(new c.b.b.a.l.o<>(mainExecutor, playerListener));
        playerTaskImpl.j();

        //Upload scores left pending
        if (scores.characterScore < 0 && scores.placeScore < 0 && scores.wordScore < 0 && scores.weirdScore < 0) {
            //Do nothing
        } else {
            // Slots can still hold values here if an earlier upload failed or was skipped while
            // signed out. They are flushed before the new score is merged below.
            sendPendingScores();
            Toast.makeText(HighScoreActivity.this, getString(R.string.your_progress_will_be_uploaded), Toast.LENGTH_LONG).show();
        }

        //Send score
        if (isGoingToSendScore) {
            // A slot is raised only when the new score beats it. For example, with a slot of -1.0
            // and scoreData of 842.5 the slot becomes 842.5, but a lower score leaves it alone. A
            // mode outside 0 to 3 changes no slot, yet sendPendingScores still runs.
            if (modePlaying == 0 && scores.characterScore < scoreData) {
                scores.characterScore = scoreData;
            } else if (modePlaying == 1 && scores.placeScore < scoreData) {
                scores.placeScore = scoreData;
            } else if (modePlaying == 2 && scores.wordScore < scoreData) {
                scores.wordScore = scoreData;
            } else if (modePlaying == 3 && scores.weirdScore < scoreData) {
                scores.weirdScore = scoreData;
            }

            sendPendingScores();
        } else {
            // With nothing to send, the score line stays hidden.
            sendScoreText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only 9001 is handled, matching the request code in onSignInButtonClicked; the
        // leaderboard's 5001 result falls through to super.
        if (requestCode == 9001){
            //Read the sign-in result carried by the intent
            c.b.b.a.b.a.d.b_2 signInResult;
            // A null intent yields no account with Status.i.
            if (intent == null) {
                signInResult = new c.b.b.a.b.a.d.b_2(null, Status.i);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount resultAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                // Without an account, the status from the extra is kept, or Status.i if that is
                // missing. With an account, Status.g is used.
                if (resultAccount == null) {
                    signInResult = new c.b.b.a.b.a.d.b_2(null, status == null ? Status.i : status);
                } else {
                    signInResult = new c.b.b.a.b.a.d.b_2(resultAccount, Status.g);
                }
            }
            GoogleSignInAccount account = signInResult.c;
            c.b.b.a.l.g<GoogleSignInAccount> sessionTask;
            // Both conditions must hold for a successful task from N(account). Otherwise the task
            // is failed with the b_2 built by P from the status.
            if (signInResult.b.X() && account != null) {
                sessionTask = c.b.b.a.c.a_2.N(account);
            } else {
                b_2 failure = c.b.b.a.c.a_2.P(signInResult.b);
                x<GoogleSignInAccount> failedTask = new x<>();
                failedTask.g(failure);
                sessionTask = failedTask;
            }

            // e(b_2.class) returns the account or throws the stored b_2, which the catch below
            // handles.
            try {
                //User is signed in
                onSignedIn((GoogleSignInAccount) sessionTask.e(b_2.class));
            } catch (b_2 apiException) {
                String message = apiException.getMessage();
                // An exception with a null or empty message shows the generic sign-in error text
                // instead.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                // The UI is reset to signed-out before the dialog appears, so the screen matches
                // the failure.
                showSignedOut();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(R.string.okey, null)
                        .show();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_score);

        //Get intent data
        Bundle data = getIntent().getExtras();
        // Without extras the field defaults stay in place. With extras, each missing key falls
        // back to the same defaults.
        if (data != null) {
            modePlaying = data.getInt("TYPE_MODE_PLAYING", DEFAULT_MODE);
            scoreData = data.getDouble("SCORE_DATA", 1000.0);
            isGoingToSendScore = data.getBoolean("IS_GOING_TO_SEND_SCORE", false);
        }

        //Obtain views
        signInBar = (LinearLayout) findViewById(R.id.sign_in_bar);
        signOutBar = (LinearLayout) findViewById(R.id.sign_out_bar);
        leaderboardsBar = (LinearLayout) findViewById(R.id.show_leaderboards_linear);
        greetingText = (TextView) findViewById(R.id.text_greeting);
        TextView title = (TextView) findViewById(R.id.highscore_title);
        TextView subscription = (TextView) findViewById(R.id.sign_in_why);
        TextView welcomeAgain = (TextView) findViewById(R.id.you_are_signed_in);
        sendScoreText = (TextView) findViewById(R.id.send_score);
        Button showLeadersButton = (Button) findViewById(R.id.show_leaderboards_button);
        Button signInButton = (Button) findViewById(R.id.sign_in_button);
        Button signOutButton = (Button) findViewById(R.id.sign_out_button);

        //Load signInHelper
        // Scopes are copied into a new set, so the changes below do not touch the collection held
        // by q.
        GoogleSignInOptions gamesOptions = GoogleSignInOptions.q;
        if (gamesOptions == null) {
            throw new NullPointerException("null reference");
        }
        // A HashSet drops duplicate scopes, and the ArrayList below is built from this set.
        Set scopes = new HashSet(gamesOptions.c_4);
        Map<Integer, c.b.b.a.b.a.d.c.a_2> extensions = GoogleSignInOptions.Z(gamesOptions.j);
        // Scope n is removed only when scope o is also present.
        if (scopes.contains(GoogleSignInOptions.o)) {
            Scope replacedScope = GoogleSignInOptions.n;
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope);
            }
        }
        // m is added when flag e is set and either d is null or the set already has scopes.
        if (gamesOptions.e && (gamesOptions.d == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.m);
        }
        Account optionsAccount = gamesOptions.d;
        // The first argument is 3. Every other field is carried over from q, with scopes replaced
        // by the adjusted set.
        GoogleSignInOptions options = new GoogleSignInOptions(3,
                new ArrayList(scopes),
                optionsAccount,
                gamesOptions.e,
                gamesOptions.f,
                gamesOptions.g,
                gamesOptions.h,
                gamesOptions.i,
                extensions,
                gamesOptions.k);
        // onResume, onSignInButtonClicked and onSignOutButtonClicked all use signInHelper, so this
        // assignment has to happen first.
        signInHelper = new a_2(this, options);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Check for connection
        boolean isConnected;

        // Any exception while querying the network counts as offline. The unknown-error dialog is
        // shown, and then the else branch below adds the connection dialog as well.
        try {
            ConnectivityManager connectivityManager;
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        } catch (Exception e) {
            isConnected = false;
            new AlertDialog.Builder(HighScoreActivity.this)
                    .setMessage(getString(R.string.unknow_error))
                    .setNeutralButton(R.string.okey, null)
                    .show();
        }

        if (isConnected) {
            try {
                // A failure while starting this call only shows the generic error; the screen
                // stays as laid out.
                signInHelper.f().a(this, new SignInResultListener(this));
            } catch (Exception e) {
                new AlertDialog.Builder(HighScoreActivity.this)
                        .setMessage(getString(R.string.unknow_error))
                        .setNeutralButton(R.string.okey, null)
                        .show();
            }
        }else {
            AlertDialog.Builder errorConnection = new AlertDialog.Builder(HighScoreActivity.this);
            // The dialog cannot be dismissed, so the only ways out are OK or Back, and both finish
            // the activity.
            errorConnection.setCancelable(false);
            errorConnection.setMessage(R.string.internet_connection);
            errorConnection.setTitle(R.string.error);

            errorConnection.setPositiveButton(R.string.okey, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HighScoreActivity.this.finish();
                }
            });

            errorConnection.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed and closes the screen; other keys return false and pass
                    // through.
                    if (keyCode == KeyEvent.KEYCODE_BACK){
                        HighScoreActivity.this.finish();
                        return true;
                    }else {
                        return false;
                    }
                }
            });

            AlertDialog alert = errorConnection.create();
            alert.show();
        }
    }

    public void onShowLeaderboardsRequested(View view) {
        try {
            // If leaderboardsClient is null, the call on it throws, and the outer catch shows the
            // generic error.
            c.b.b.a.d.l.c_2 leaderboardsApi = (g) leaderboardsClient;
            m intentCall = c.b.b.a.i.h.f.a;
            o.a_2 callBuilder = new o.a_2<>(null);
            callBuilder.a = new c.b.b.a.i.h.c_2(intentCall);
            // The call wraps c.b.b.a.i.h.f.a in a c_2, and its result is cast to Intent and
            // launched with request code 5001.
            c.b.b.a.l.g intentTask = leaderboardsApi.c(0, callBuilder.a());
            c.b.b.a.l.e successListener = new c.b.b.a.l.e() {
                @Override
                public void a(Object result) {
                    Intent intent = (Intent) result;
                    startActivityForResult(intent, 5001);
                }
            };
            x intentTaskImpl = (x) intentTask;
            Executor mainExecutor = c.b.b.a.l.i.a;
            u listenerQueue = intentTaskImpl.b;
            listenerQueue.b(new s<>(mainExecutor, successListener));
            intentTaskImpl.j();
            // Task failures are reported through the failure listener with the leaderboard
            // message. The outer catch handles only exceptions thrown while building the call.
            intentTaskImpl.b(mainExecutor, new c.b.b.a.l.d() {
                @Override
                public void b(Exception e) {
                    showError(HighScoreActivity.this, e, getString(R.string.leaderboards_exception));
                }
            });
        } catch (Exception e) {
            new AlertDialog.Builder(HighScoreActivity.this)
                    .setMessage(getString(R.string.unknow_error))
                    .setNeutralButton(R.string.okey, null)
                    .show();
        }
    }

    public void onSignInButtonClicked(View view) {
        a_2 helper = signInHelper;
        Context helperContext = helper.a;
        Intent intent;
        //Build the sign-in intent for the available implementation
        switch (h.a[helper.g() - 1]) {
            case 1:
                {
                    GoogleSignInOptions helperOptions = (GoogleSignInOptions) helper.c_4;
                    c.b.b.a.b.a.d.c.i.a.a("getFallbackSignInIntent()");
                    intent = c.b.b.a.b.a.d.c.i.a(helperContext, helperOptions);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
            case 2:
                intent = c.b.b.a.b.a.d.c.i.a(helperContext, (GoogleSignInOptions) helper.c_4);
                break;
            default:
                {
                    GoogleSignInOptions helperOptions = (GoogleSignInOptions) helper.c_4;
                    c.b.b.a.b.a.d.c.i.a.a("getNoImplementationSignInIntent()");
                    intent = c.b.b.a.b.a.d.c.i.a(helperContext, helperOptions);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
        }
        // 9001 must match the code checked in onActivityResult.
        startActivityForResult(intent, 9001);
    }

    public void onSignOutButtonClicked(View view) {
        // Nothing happens when the player is not signed in.
        if (isSignedIn()) {
            signInHelper.e().a(HighScoreActivity.this, new SignInVoidListener(HighScoreActivity.this));
        }
    }

    /**
     * Pending score slots are kept so a later sign-in can still upload them.
     */
    public final void showSignedOut() {
        leaderboardsClient = null;
        gamesClient = null;

        signInBar.setVisibility(View.VISIBLE);
        signOutBar.setVisibility(View.INVISIBLE);
        leaderboardsBar.setVisibility(View.INVISIBLE);
        sendScoreText.setVisibility(View.INVISIBLE);

        greetingText.setText(getString(R.string.signed_out_greeting));
    }

    public final void sendPendingScores() {
        // Returning early leaves every slot pending for the next onSignedIn.
        if (!isSignedIn()) {
            return;
        }

        // Each slot is tried on its own. A throwing slot keeps its value and shows an error, and
        // the remaining slots are still tried. A slot is reset only after its submit call returns.
        if (scores.characterScore >= 0) {
            try {
                ((g) leaderboardsClient).e(getString(R.string.leaderboard_characters),
                        Math.round(scores.characterScore * 10));

                sendScoreText.setVisibility(View.VISIBLE);
                // The text shows the unscaled value, such as 87.46. When several slots are sent,
                // the last successful one is what stays on screen.
                String mergedText = getString(R.string.send_score1) + " " + String.valueOf(scores.characterScore) +
                        " " + getString(R.string.send_score2);
                sendScoreText.setText(mergedText);

                scores.characterScore = -1.0;
            } catch (Exception e) {
                new AlertDialog.Builder(HighScoreActivity.this)
                        .setMessage(getString(R.string.unknow_error))
                        .setNeutralButton(R.string.okey, null)
                        .show();
            }
        }

        if (scores.placeScore >= 0) {
            try {
                ((g) leaderboardsClient).e(getString(R.string.leaderboard_places),
                        Math.round(scores.placeScore * 10));

                sendScoreText.setVisibility(View.VISIBLE);
                String mergedText = getString(R.string.send_score1) + " " + String.valueOf(scores.placeScore) +
                        " " + getString(R.string.send_score2);
                sendScoreText.setText(mergedText);

                scores.placeScore = -1.0;
            } catch (Exception e) {
                new AlertDialog.Builder(HighScoreActivity.this)
                        .setMessage(getString(R.string.unknow_error))
                        .setNeutralButton(R.string.okey, null)
                        .show();
            }
        }

        if (scores.wordScore >= 0) {
            try {
                ((g) leaderboardsClient).e(getString(R.string.leaderboard_words),
                        Math.round(scores.wordScore * 10));

                sendScoreText.setVisibility(View.VISIBLE);
                String mergedText = getString(R.string.send_score1) + " " + String.valueOf(scores.wordScore) +
                        " " + getString(R.string.send_score2);
                sendScoreText.setText(mergedText);

                scores.wordScore = -1.0;
            } catch (Exception e) {
                new AlertDialog.Builder(HighScoreActivity.this)
                        .setMessage(getString(R.string.unknow_error))
                        .setNeutralButton(R.string.okey, null)
                        .show();
            }
        }

        if (scores.weirdScore >= 0){
            try {
                ((g) leaderboardsClient).e(getString(R.string.leaderboard_weirds),
                        Math.round(scores.weirdScore * 10));

                sendScoreText.setVisibility(View.VISIBLE);
                String mergedText = getString(R.string.send_score1) + " " + String.valueOf(scores.weirdScore) +
                        " " + getString(R.string.send_score2);
                sendScoreText.setText(mergedText);

                scores.weirdScore = -1.0;
            } catch (Exception e) {
                new AlertDialog.Builder(HighScoreActivity.this)
                        .setMessage(getString(R.string.unknow_error))
                        .setNeutralButton(R.string.okey, null)
                        .show();
            }
        }
    }
}
