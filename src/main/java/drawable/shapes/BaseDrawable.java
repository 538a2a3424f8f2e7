/*
 * Gives shape drawables a common frame. Each bounds change is copied into a fresh draw rect,
 * drawing is handed to onDraw, and the Animatable calls drive an animator that the subclass
 * supplies lazily through createAnimator.
 */
package drawable.shapes;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Base of the shape drawables: keeps the draw rect and alpha, draws through onDraw, and runs the
 * animator that createAnimator gives (none by default).
 */
public abstract class BaseDrawable extends Drawable implements Drawable.Callback, Animatable {

    /** The rect the shape is drawn in; null until bounds are set. */
    public Rect bounds;
    public int alpha = 255;
    /**
     * Built on the first start and reused after that. While it is null, stop does nothing and
     * isRunning returns false.
     */
    public ValueAnimator animator;

    public abstract void onDraw(Canvas canvas);

    public abstract int getColor();

    public abstract void setColor(int color);

    public ValueAnimator createAnimator() {
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = createAnimator();
        }
        // The isStarted check stops a second start call from restarting an animation that is
        // already under way.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            // end jumps the animation to its final value. The animator is kept, so the next start
            // runs it again.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever alpha is set.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        this.bounds = new Rect(left, top, right, bottom);
    }

    /** The largest square centred in rect. */
    public Rect getDrawingRect(Rect rect) {
        // For a 100 by 60 rect at the origin, size is 60 and the centre is (50,30), which gives
        // (20,0,80,60).
        int size = Math.min(rect.width(), rect.height());
        int left = rect.centerX() - size / 2;
        int top = rect.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // A child drawable's invalidation is passed on as this drawable's own, while the schedule
        // requests below are ignored.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
