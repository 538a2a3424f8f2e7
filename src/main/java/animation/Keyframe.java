/*
 * Describes one keyframe of a Lottie animation: a start and end value, the frame span between
 * them, and the interpolators that shape the change. Progress values are the keyframe's start and
 * end as fractions of the composition's frame range. They are computed lazily and cached, and
 * containsProgress uses them to test whether a given point falls inside the keyframe. A keyframe
 * with no composition covers the whole 0 to 1 range.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public float mStartProgress = -3.9876458E6f;
    public float mEndProgress = -3.9876458E6f;
    public int startFrameInt = 784923401;
    public int endFrameInt = 784923401;

    /**
     * Float.MIN_VALUE marks a cache not yet computed; the progress getters fill it on their first
     * call.
     */
    public float mStartProgressCache = Float.MIN_VALUE;
    public float mEndProgressCache = Float.MIN_VALUE;

    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float mStartFrame;
    public Float mEndFrame;
    public T endValue;
    public final T startValue;
    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;
    public final LottieComposition composition;


    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.mStartFrame = startFrame;
        this.mEndFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.mStartFrame = startFrame;
        this.mEndFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.mStartFrame = startFrame;
        this.mEndFrame = endFrame;
    }

    /**
     * Fixed-value keyframe with the same start and end value and no interpolators, so isStatic is
     * true. It has no composition, so it spans progress 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.mStartFrame = Float.MIN_VALUE;
        this.mEndFrame = Float.MAX_VALUE;
    }

    /**
     * @return float The fraction of the composition's duration at which the key frame starts.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // Example: a composition starting at frame 10 with 100 frames and a keyframe starting at
        // 35 gives (35 - 10) / 100 = 0.25.
        if (mStartProgressCache == Float.MIN_VALUE) {
            mStartProgressCache = (mStartFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return mStartProgressCache;
    }

    /**
     * The range is half-open, so a progress equal to the end is excluded and two adjacent
     * keyframes sharing a boundary do not both match.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * @return float The fraction of the composition's duration at which the key frame ends.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (mEndProgressCache == Float.MIN_VALUE) {
            // A null end frame makes the keyframe run to progress 1.
            if (mEndFrame == null) {
                mEndProgressCache = 1f;
            } else {
                // Continuing the example, an end frame of 75 adds (75 - 35) / 100 = 0.4 to the
                // start progress, giving 0.65. The span is measured from mStartFrame, so the
                // composition's start frame is subtracted only once.
                float startProgress = getStartProgress();
                float durationFrames = mEndFrame - mStartFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                mEndProgressCache = startProgress + durationProgress;
            }
        }

        return mEndProgressCache;
    }

    /**
     * True only when no interpolator of any kind is set, as in the single-value constructor.
     */
    public boolean isStatic() {
        return (interpolator == null && xInterpolator == null && yInterpolator == null);
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + mStartFrame +
                ", endFrame=" + mEndFrame +
                ", interpolator=" + interpolator +
                '}';
    }

}
