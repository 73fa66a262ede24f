/*
 * Works out the pixel size of the area left for the activity's content and the window y where that
 * area starts. The constructor fills all three public fields once. From API 30 it uses the current
 * window bounds minus the system-bar insets. On older versions it uses the display metrics and the
 * platform's status_bar_height dimension.
 */
package game.wordsearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

/**
 * Size of the area the activity's content fills, in pixels, and the window y of its top (the
 * status bar's height where the window shows one).
 */
public class ScreenMetrics {
    public int width;
    public int height;
    public int topOffset;

    public ScreenMetrics(Activity activity, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();
            // Insets are read ignoring visibility, so bars count even while hidden; e.g. bounds
            // 1080x2400 with bars top 63 and bottom 126 give width 1080, height 2211, topOffset
            // 63.
            Insets bars = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            width = bounds.width() - bars.left - bars.right;
            height = bounds.height() - bars.top - bars.bottom;
            topOffset = bars.top;
        } else {
            //noinspection deprecation
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // A missing status_bar_height resource gives id 0, so topOffset falls back to 0 and
            // the height is the full display height.
            int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            topOffset = statusBarId > 0 ? context.getResources().getDimensionPixelSize(statusBarId) : 0;
            width = metrics.widthPixels;
            height = metrics.heightPixels - topOffset;
        }
    }
}
