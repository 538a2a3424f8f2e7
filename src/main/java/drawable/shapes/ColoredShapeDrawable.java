package drawable.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

/**
 * Base class to simplify rendering colored shapes.
 */
public abstract class ColoredShapeDrawable extends BaseDrawable {

    /**
     * One paint is reused for every draw, so changes made in drawShape persist.
     */
    public Paint paint;
    public int color;
    /**
     * The actual color that is blended with its alpha.
     */
    public int blendedColor;

    public ColoredShapeDrawable() {
        color = Color.WHITE;
        // blendedColor has to be computed before the paint takes its color.
        updateBlendedColor();
        // Setup the paint to be used for drawing.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(blendedColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Reapplied on each draw because setColor and setAlpha only update blendedColor.
        paint.setColor(blendedColor);
        drawShape(canvas, paint);
    }

    /**
     * Returns the color of shape.
     */
    @Override
    public int getColor() {
        return color;
    }

    /**
     * Sets the color for the shape.
     *
     * @param color The color of the shape. It can have transparency provided via the alpha
     *              component in {@link Color}.
     */
    @Override
    public void setColor(int color) {
        this.color = color;
        updateBlendedColor();
    }

    public final void updateBlendedColor() {
        // This maps the drawable alpha 0..255 to 0..256, so 255 keeps the color's own alpha. Color
        // alpha 200 with drawable alpha 255 stays 200; with drawable alpha 128 it becomes 100. RGB
        // is kept and only the alpha byte is replaced.
        int alpha = this.alpha;
        alpha += alpha >> 7;
        int baseAlpha = color >>> 24;
        int useAlpha = baseAlpha * alpha >> 8;
        blendedColor = (color << 8 >>> 8) | (useAlpha << 24);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // Need to recompute alpha information.
        updateBlendedColor();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Draws the actual shape with the given instance.
     * NOTE: No need to reset the paint to the original state if you have made changes, as it is
     * persisted across all calls, and a new one is not created each time.
     * @param canvas The canvas used to draw this image.
     * @param paint The paint to be used for drawing.
     */
    public abstract void drawShape(Canvas canvas, Paint paint);
}
