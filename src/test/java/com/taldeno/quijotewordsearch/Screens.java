package com.taldeno.quijotewordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;

/** Test helpers: press a screen's buttons as a user does and follow the activity it starts. */
public final class Screens {

    private Screens() {
    }

    /** The visible button with the given label (case ignored) in the view tree, or null. */
    public static Button button(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the activity's button with the given label, then runs what the click posted. */
    public static void click(Activity activity, String label) {
        Button target = button(activity.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, target);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started, checked to be of the given class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity that the given one started, as the host would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Waits until LoadBoardTask, which runs on a background thread, has laid out the board. */
    public static GameActivity loadBoard(GameActivity game) throws InterruptedException {
        for (int tries = 0; tries < 500 && game.boardLayout.getChildCount() == 0; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(game.boardSize, game.boardLayout.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }
}
