package drawable.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Base class for a drawable whose children are placed at even angles around its center.
 */
public abstract class SpinnerDrawable extends MultiDrawable {

    @Override
    public void drawChildren(Canvas canvas) {
        for (int i = 0; i < getDrawableCount(); i++) {
            BaseDrawable spinnerDot = getDrawable(i);
            // The angle uses integer math: 12 children sit 30 degrees apart. Restoring after each
            // child keeps the rotations from adding up.
            int saveCount = canvas.save();
            // Rotate each child around the center of the drawable.
            canvas.rotate(i * 360 / getDrawableCount(),
                    getBounds().centerX(),
                    getBounds().centerY());
            spinnerDot.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect childRect = getDrawingRect(bounds);
        // offset is half a child's side. With width 360 and 12 children it is about 26, giving 52
        // px squares.
        int offset = (int) (Math.PI * childRect.width() / 3.6f / getDrawableCount());
        int left = childRect.centerX() - offset, right = childRect.centerX() + offset;

        // All children share the top-center bounds; drawChildren rotates them into place.
        for (int i = 0; i < getDrawableCount(); i++) {
            BaseDrawable spinnerDot = getDrawable(i);
            spinnerDot.setDrawBounds(left, childRect.top, right, childRect.top + 2 * offset);
        }
    }
}
