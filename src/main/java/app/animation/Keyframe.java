/*
 * Holds one animation keyframe: its start and end values, an optional interpolator and a frame
 * span, which it turns into progress fractions of the composition. Both fractions are computed on
 * first request and cached, with Float.MIN_VALUE meaning not yet computed. A keyframe without a
 * composition always reports progress from 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public float endProgress;
    public float endValueFloat;
    public int endValueInt;

    @Nullable
    public Float endFrame;
    public final LottieComposition composition;
    public T endValue;
    public final T startValue;

    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;
    public float startProgress;
    public float startValueFloat;
    public int startValueInt;

    @Nullable
    public PointF pathStartPoint;

    @Nullable
    public PointF pathEndPoint;

    public Keyframe(@NonNull LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.startValueFloat = -3.9876458E06F;
        this.endValueFloat = -3.9876458E06F;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a constant keyframe: start and end are the same value and the interpolator is null,
     * so isStatic returns true.
     */
    public Keyframe(T startValue) {
        this.startValueFloat = -3.9876458E06F;
        this.endValueFloat = -3.9876458E06F;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathStartPoint = null;
        this.pathEndPoint = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * A keyframe built by the full constructor with a null interpolator also counts as static.
     */
    public final boolean isStatic() {
        return this.interpolator == null;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // Gives the fraction of the composition's frame range where this keyframe starts: for
            // a composition spanning frames 0 to 100 and startFrame 25, this is 0.25. A
            // zero-length range divides by zero and gives an infinite or NaN float.
            this.startProgress = (this.startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame yields an end progress of 1.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds the span to the start fraction: with the numbers above and endFrame 50,
                // this is 0.25 + 25/100 = 0.5. getStartProgress is called instead of reading the
                // field so that the start fraction is computed first.
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (composition.getEndFrame() - composition.getStartFrame()));
            }
        }
        return this.endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + ((Object) this.startValue) + ", endValue=" + ((Object) this.endValue) + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + ((Object) this.interpolator) + '}';
    }
}
