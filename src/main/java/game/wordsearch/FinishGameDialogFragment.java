/*
 * Builds a borderless dialog that shows a result message and lets the player either save or drop a
 * score. Time, message and mode are read from a Bundle when the dialog is created and kept in
 * public fields, so the click handlers can pass them on. The save button builds an Intent for
 * HighScoreActivity carrying a send flag, the time and the mode. The save button, the cancel
 * button and the back key all end by calling a0(false, false) and then finish() on k().
 */
package game.wordsearch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldeno.quijotewordsearch.HighScoreActivity;
import com.taldeno.quijotewordsearch.R;

/**
 * Modal dialog to send user score to the Google services
 */
public class FinishGameDialogFragment extends b.i.a.c_2 {
    public Button saveButton, cancelButton;
    public TextView resultText;
    public double time;
    public String message;
    public int gameMode;

    @Override
    public Dialog b0(Bundle savedInstanceState) {
        Bundle bundle = f;
        // getDouble and getInt return 0 when their key is missing, so a bundle without them gives
        // time 0.0 and mode 0.
        time = bundle.getDouble("time");
        message = bundle.getString("message");
        // The mode is read under the key "level" but sent on under TYPE_MODE_PLAYING.
        gameMode = bundle.getInt("level");

        LayoutInflater inflater = k().getLayoutInflater();
        // With no parent given, the layout_ attributes on the root view are not applied; the view
        // is attached to the Dialog through setContentView below.
        View dialogView = inflater.inflate(R.layout.send_google_dialog_fragment,null);

        // map views
        TextView headerText = dialogView.findViewById(R.id.header_finish_game_dialog_fragment);
        resultText = dialogView.findViewById(R.id.result_finish_game_dialog_fragment);
        resultText.setText(message);
        saveButton = dialogView.findViewById(R.id.save_highscore_button);
        cancelButton = dialogView.findViewById(R.id.cancel_highscore_button);

        // set listeners
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // These extra keys must match what HighScoreActivity reads; SCORE_DATA is the raw
                // time double and TYPE_MODE_PLAYING the game mode.
                Intent intent = new Intent(k(), HighScoreActivity.class);
                intent.putExtra("IS_GOING_TO_SEND_SCORE", true);
                intent.putExtra("SCORE_DATA", time);
                intent.putExtra("TYPE_MODE_PLAYING", gameMode);
                Z(intent);
                // The same two calls, in this order, close every exit path.
                a0(false, false);
                k().finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                a0(false, false);
                k().finish();
            }
        });

        Dialog dialog = new Dialog(k(), R.style.DialogNoBorder);
        dialog.setContentView(dialogView);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Keys other than back return false, so the dialog's default key handling still
                // applies to them.
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    a0(false, false);
                    k().finish();
                    handled = true;
                }
                return handled;
            }
        });
        return dialog;
    }
}
