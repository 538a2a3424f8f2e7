/*
 * Draws the largest circle that fits its bounds, centered, and draws nothing while bounds is null.
 */
package drawable.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a circle centered in its bounds.
 */
public class CircleDrawable extends ColoredShapeDrawable {

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        if (bounds == null) {
            return;
        }
        // Integer division: 101x60 bounds give radius 30.
        int radius = Math.min(bounds.width(), bounds.height()) / 2;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }

}
