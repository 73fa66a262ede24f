/*
 * Paints found-word highlights over a square letter grid. Each selection becomes a capsule joining
 * the centres of its two end cells, drawn as a semi-opaque outline and then a faint fill. Cell
 * size is the bounds divided by gridSize. The selections list is read on each draw, so entries
 * added to it show at the next redraw.
 */
package game.wordsearch;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.List;

public class SelectionDrawable extends Drawable {
    /**
     * Each entry is {from, to, rgb}: the x and y of both end cells, then three colour components
     * for setARGB.
     */
    public final List<int[][]> selections;
    public int gridSize;

    public final void drawSelectionCapsule(Canvas canvas, float radius, float strokeWeight, int[] from, int[] to,
            int[] color, int alpha, Paint.Style style) {
        Paint paint = new Paint();
        paint.setARGB(alpha, color[0], color[1], color[2]);
        paint.setStyle(style);

        float canvasWidth = getBounds().width();
        float canvasHeight = getBounds().height();
        float p1_x, p2_x;
        float p1_y, p2_y;
        float theta;
        float cellWidth = canvasWidth / gridSize;
        float cellHeight = canvasHeight / gridSize;
        // Stroke width is radius*w/(1+w) for strokeWeight w. With radius 33.5 and w 0.1 that is
        // about 3.05 px; w 0 gives width 0 for the fill pass.
        paint.setStrokeWidth(radius - radius / (1.f + strokeWeight)); // line width / 2 = stroke radius (padding)

        Log.d("SelectionDrawable", String.format("canvas = [%f, %f]", canvasWidth, canvasHeight));
        Log.d("SelectionDrawable", String.format("edges = [%f, %f], radius = %f", cellWidth, cellHeight, radius));

        // A square of side 2*radius on the start cell's centre: with from (2,3), 100 px cells and
        // radius 33.5 it is (216.5, 316.5, 283.5, 383.5).
        p1_x = ((from[0] + 0.5f) * cellWidth - radius);
        p1_y = ((from[1] + 0.5f) * cellHeight - radius);
        p2_x = ((from[0] + 0.5f) * cellWidth + radius);
        p2_y = ((from[1] + 0.5f) * cellHeight + radius);
        RectF rectangle1 = new RectF(p1_x, p1_y, p2_x, p2_y);

        p1_x = ((to[0] + 0.5f) * cellWidth - radius);
        p1_y = ((to[1] + 0.5f) * cellHeight - radius);
        p2_x = ((to[0] + 0.5f) * cellWidth + radius);
        p2_y = ((to[1] + 0.5f) * cellHeight + radius);
        RectF rectangle2 = new RectF(p1_x, p1_y, p2_x, p2_y);

        // theta is the screen angle from start to end, with y growing downward. Equal x would
        // divide by zero, so straight up is 270° and straight down, or a one-cell selection, is
        // 90°.
        if (from[0] - to[0] == 0) {
            if (to[1] - from[1] < 0)
                theta = (float) (1.5f * Math.PI); //  270 degrees
            else
                theta = (float) (0.5f * Math.PI); // 90 degrees
        } else {
            theta = (float) Math.atan((float) (to[1] - from[1]) / (to[0] - from[0]));
            // atan only spans -90° to 90°, so vectors pointing left add 180°: (3,0) to (0,3) gives
            // -45° + 180° = 135°.
            if (to[0] - from[0] < 0)
                theta += (float) Math.PI;
        }
        theta += (float) (0.5f*Math.PI); // rotate 90 degrees so the body of the capsule
        // is parallel to the vector joining the centers of both circles

        Path p = new Path();

        p.reset();
        // A half-circle around the start cell on the side away from the end. The next arcTo,
        // without forceMoveTo, joins it to the second half-circle with a straight edge, and
        // close() adds the opposite edge.
        p.arcTo(rectangle1, (float) (theta / Math.PI * 180.0), 180.f, true);
        p.arcTo(rectangle2, (float) ((float) (theta + Math.PI) / Math.PI * 180.0), 180.f);
        p.close();

        canvas.drawPath(p, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        for(int i = 0, l = selections.size(); i < l; ++i)
        {
            int[][] p = selections.get(i);

            int[] from = p[0], to = p[1], color = p[2];
            float canvasWidth = getBounds().width();
            float canvasHeight = getBounds().height();
            float cellWidth = canvasWidth / gridSize;
            float cellHeight = canvasHeight / gridSize;
            // With strokeWeight 0.1 the ×1.1 and ÷1.1 cancel, leaving about 0.335 of the smaller
            // cell side, for example 33.5 px for 100 px cells.
            float radius = Math.min(cellWidth, cellHeight)/2.f*1.1f;
            float strokeWeight = 0.1f;
            radius /= 1.0f + strokeWeight;
            radius *= 0.66999996f; // offset stroke

            // outline
            drawSelectionCapsule(canvas, radius, strokeWeight, from, to, color, 160, Paint.Style.STROKE);

            // mostly transparent fill
            drawSelectionCapsule(canvas, radius, 0.f, from, to, color, 32, Paint.Style.FILL);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public SelectionDrawable(List<int[][]> selections, int gridSize) {
        this.selections = selections;
        this.gridSize = gridSize;
    }
}
