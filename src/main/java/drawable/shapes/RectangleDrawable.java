package drawable.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a rectangle filling its bounds, without any rounded corners.
 */
public class RectangleDrawable extends ColoredShapeDrawable {

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        // Nothing is drawn until bounds have been set.
        if (bounds == null) {
            return;
        }
        // Fills the bounds exactly, with square corners.
        canvas.drawRect(bounds, paint);
    }

}
