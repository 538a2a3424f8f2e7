package drawable.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a ring centered in its bounds, with a stroke width of a twelfth of its radius.
 */
public class RingDrawable extends ColoredShapeDrawable {

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        if (bounds == null) {
            return;
        }
        // Style and stroke width stay on the shared paint for later draws.
        paint.setStyle(Paint.Style.STROKE);
        int radius = Math.min(bounds.width(), bounds.height()) / 2;
        // Integer division: radius 60 gives width 5, and any radius under 12 gives width 0, which
        // Android draws as a hairline.
        paint.setStrokeWidth(radius / 12);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }

}
