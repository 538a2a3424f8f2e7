package drawable.shapes;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;


/**
 * A drawable made of a set of child {@link BaseDrawable}s, which are drawn, started and stopped
 * together. Children are drawn via {@link MultiDrawable#drawChildren(Canvas)}, and the canvas
 * state is restored after each child.
 */
public abstract class MultiDrawable extends BaseDrawable {

    /**
     * Null when createDrawables returns null; the count and lookup methods then act as if there
     * are no children.
     */
    public BaseDrawable[] drawables;
    public int color;

    public MultiDrawable() {
        // createDrawables runs inside the base constructor, before subclass fields are set, so it
        // must not depend on them.
        drawables = createDrawables();
        if (drawables != null) {
            for (BaseDrawable child : drawables) {
                // Invalidation requests from children go through this drawable.
                child.setCallback(this);
            }
        }
        onChildrenSet(drawables);
    }

    public abstract BaseDrawable[] createDrawables();

    /**
     * Optional callback system called after the children have been initialized.
     *
     * @param drawables The array of children.
     */
    public void onChildrenSet(BaseDrawable... drawables) {
        // Nothing
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void draw(Canvas canvas) {
        // The base draw runs first, so the children appear on top of it.
        super.draw(canvas);
        drawChildren(canvas);
    }

    /**
     * Draws all the child drawables in order, restoring the canvas state after each one.
     *
     * @param canvas The parent's canvas instance on which to draw.
     */
    public void drawChildren(Canvas canvas) {
        if (drawables == null) {
            return;
        }
        for (BaseDrawable spinnerDot : drawables) {
            // Saving and restoring around each child undoes any canvas changes that child makes.
            int saveCount = canvas.save();
            spinnerDot.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

    @Override
    public void start() {
        super.start();
        DrawableArrays.startAll(drawables);
    }

    /**
     * Stops all the animated drawables.
     */
    @Override
    public void stop() {
        super.stop();
        DrawableArrays.stopAll(drawables);
    }

    @Override
    public boolean isRunning() {
        return DrawableArrays.anyRunning(drawables) || super.isRunning();
    }

    /**
     * Set the color of all the children.
     *
     * @param color The new color of the children.
     */
    @Override
    public void setColor(int color) {
        // The color is stored even when there are no children, and getColor returns this value
        // rather than reading the children.
        this.color = color;

        for (int i = 0; i < getDrawableCount(); i++) {
            getDrawable(i).setColor(color);
        }
    }

    /**
     * Get the color of the children.
     *
     * @return The current color set by {@link MultiDrawable#setColor(int)}.
     */
    @Override
    public int getColor() {
        return color;
    }

    /**
     * Returns a particular {@link BaseDrawable} based on the index of the drawable.
     *
     * @param index The position of the drawable in the overall array.
     * @return A {@link BaseDrawable} instance.
     */
    public BaseDrawable getDrawable(int index) {
        // Returns null when there are no children; otherwise index must be in range.
        return drawables == null ? null : drawables[index];
    }

    /**
     * Returns the number of {@link BaseDrawable}s contained within this item.
     *
     * @return The number of {@link BaseDrawable}s.
     */
    public int getDrawableCount() {
        return drawables == null ? 0 : drawables.length;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every child first gets the full bounds; subclasses such as SpinnerDrawable narrow them
        // after calling this. With no children there is nothing to size.
        if (drawables != null) {
            for (BaseDrawable child : drawables) {
                child.setBounds(bounds);
            }
        }
    }
}
