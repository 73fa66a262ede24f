/*
 * Builds the end-of-game dialog and lets the player share the result as plain text or close it. b0
 * reads message, level and typeGame from the Bundle f, inflates the layout, and wires both buttons
 * and the back key. The listeners read those fields only when triggered, so b0 must run first.
 * Accept and back run the same two steps, a0(false, false) then finish on k().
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

import com.taldeno.quijotewordsearch.R;

public class GameOverDialogFragment extends b.i.a.c_2 {

    public int level;
    public int gameMode;
    public Button shareButton;
    public Button acceptButton;
    public String message;

    private void shareButtonListener() {
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageText = GameOverDialogFragment.this.message;
                shareText(messageText);
            }
        });
    }

    /**
     * Shares the game result through a chooser of sending apps
     */
    private void shareText(String messageText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Levels 0, 1 and 2 give Easy, Normal and Difficult; any other value leaves the name empty
        // and the text is still shared.
        String levelName;

        switch (level) {
            case 0:
                levelName = "Easy";
                break;
            case 1:
                levelName = "Normal";
                break;
            case 2:
                levelName = "Difficult";
                break;
            default:
                levelName = "";
        }

        String categoryName;

        // Game modes 0 to 3 map to a category name; other values give an empty mode.
        switch (GameOverDialogFragment.this.gameMode) {
            case 0:
                categoryName = "Characters";
                break;
            case 1:
                categoryName = "Places";
                break;
            case 2:
                categoryName = "Expressions";
                break;
            case 3:
                categoryName = "Weird";
                break;
            default:
                categoryName = "";
        }


            // The sentence embeds the message plus both names, so level 1 and mode 2 read as
            // 'Normal' and 'Expressions'.
            String shareBody = "I have made an '" + messageText + "' in Quijote Word Search. Level: '" + levelName + "'. Mode: '" + categoryName + "' Can you overcome it? Follow @examplegamestudio on Twitter";

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // The send intent is wrapped in a system chooser and handed to Z.
            Z(Intent.createChooser(shareIntent, "Share your Quijote Word Search time"));




    }

    private void acceptButtonListener() {
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a0(false, false);
                GameOverDialogFragment.this.k().finish();
            }
        });
    }

    private void keyListener(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                switch (keyCode) {
                    // Back does what accept does and returns true to consume the key; other keys
                    // return false and keep their default handling.
                    case KeyEvent.KEYCODE_BACK: {
                        a0(false, false);
                        GameOverDialogFragment.this.k().finish();
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
    }

    @Override
    public Dialog b0(Bundle savedInstanceState) {

        Bundle args = f;
        this.message = args.getString("message");
        // getInt yields 0 for a missing key, which maps to Easy for level and Characters for
        // typeGame.
        this.level = args.getInt("level");
        this.gameMode = args.getInt("typeGame");

        LayoutInflater dialogInflater = this.k().getLayoutInflater();
        View dialogView = dialogInflater.inflate(R.layout.game_over_dialog_fragment, null);
        TextView headerInfo = (TextView) dialogView.findViewById(R.id.header_finish_game_dialog_fragment);
        TextView resultInfo = (TextView) dialogView.findViewById(R.id.result_finish_game_dialog_fragment);
        resultInfo.setText(message);
        // Both buttons are found before their listener methods run, since those dereference the
        // fields at once.
        this.shareButton = (Button) dialogView.findViewById(R.id.share_twitter_button);
        this.acceptButton = (Button) dialogView.findViewById(R.id.accept_finish_game_dialog_fragment);

        acceptButtonListener();
        Dialog dialog = new Dialog(this.k(), R.style.DialogNoBorder);
        dialog.setContentView(dialogView);
        keyListener(dialog);
        shareButtonListener();

        return dialog;
    }
}
