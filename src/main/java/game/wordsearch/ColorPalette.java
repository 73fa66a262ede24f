/*
 * Keeps a bag of highlight colors from app resources and hands them out at random without repeats
 * until it runs empty, then refills it. loadColors fills colors and sets the shared static
 * whiteRgba, so the constructor sets context and resources before calling it.
 */
package game.wordsearch;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.taldeno.quijotewordsearch.R;

import java.util.ArrayList;

public class ColorPalette {

    public ArrayList<Integer> colors;
    public Resources resources;
    public RandomSource random;
    /**
     * Static and shared by every palette: null until the first loadColors, rewritten on each
     * refill.
     */
    public static int[] whiteRgba;
    public Context context;

    public int getColorCompat(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            //noinspection deprecation
            return context.getResources().getColor(id);
        }
    }

    /**
     * Reorders packed ARGB into {red, green, blue, alpha}: 0x80FF4020 gives {255, 64, 32, 128}.
     * The 0xFF mask also drops the sign bits that >> 24 carries in when alpha is 0x80 or more.
     */
    public int[] splitArgb(int color) {
        int[] rgba = new int[4];
        rgba[0] = (color >> 16) & 0xFF;
        rgba[1] = (color >>  8) & 0xFF;
        rgba[2] = (color >>  0) & 0xFF;
        rgba[3] = (color >> 24) & 0xFF;
        return rgba;
    }

    public final void loadColors() {
        // Builds 19 entries with Red, Green, Blue and Brown listed twice, so those can come up
        // twice before a refill.
        colors = new ArrayList<>();
        colors.add(resources.getColor(R.color.Red));
        colors.add(resources.getColor(R.color.Green));
        colors.add(resources.getColor(R.color.Blue));
        colors.add(resources.getColor(R.color.Magenta));
        colors.add(resources.getColor(R.color.Orange));
        colors.add(resources.getColor(R.color.Purple));
        colors.add(resources.getColor(R.color.Brown));

        colors.add(getColorCompat(context, R.color.Green));
        colors.add(getColorCompat(context, R.color.GreenYellow));
        colors.add(getColorCompat(context, R.color.Yellow));
        colors.add(getColorCompat(context, R.color.Blue));
        colors.add(getColorCompat(context, R.color.Brown));
        colors.add(getColorCompat(context, R.color.DodgerBlue));
        colors.add(getColorCompat(context, R.color.Red));
        colors.add(getColorCompat(context, R.color.Teal));
        colors.add(getColorCompat(context, R.color.DarkViolet));
        colors.add(getColorCompat(context, R.color.RoyalBlue));
        colors.add(getColorCompat(context, R.color.ForestGreen));
        colors.add(getColorCompat(context, R.color.SaddleBrown));

        ColorPalette.whiteRgba = splitArgb(resources.getColor(R.color.White));
    }

    public int takeRandomColor() {
        int takenIndex;
        int takenColor;
        try {
            takenIndex = random.nextIndex(colors.size());
            takenColor = colors.get(takenIndex);
            colors.remove(takenIndex);
        } catch (Exception e) {
            loadColors();
            takenIndex = random.nextIndex(colors.size());
            takenColor = colors.get(takenIndex);
        }
        return takenColor;
    }

    public ColorPalette(Context mainContext) {
        this.context = mainContext;
        resources = mainContext.getResources();
        random = new RandomSource();
        loadColors();

    }

}
