/*
 * start builds a linear ValueAnimator from the clamped elapsed seconds up to totalSeconds. Each
 * frame writes elapsed and redraws, and onDraw turns elapsed over totalSeconds into the ring's
 * sweep and the rounded-up seconds left. The animator field doubles as the running flag: pause
 * clears it before cancelling, and updateProgress restarts through start while it is set. setSpeed
 * belongs before start, since the animation's range and duration are fixed when it begins.
 */
package androidx.lifecycle.process.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.content.res.ResourcesCompat;

/**
 * A ring that counts down a number of seconds (setSpeed) and shows the seconds left in its
 * middle. start(elapsed) runs it from that many seconds already gone; pause() holds it. When the
 * time is up the OnCountdownEndListener is told once.
 */
public class CountDownView extends View {

    /** Told when the countdown reaches its end. */
    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Zero or less makes onDraw take the fraction as 0 instead of dividing by it.
     */
    private int totalSeconds;
    /**
     * Seconds gone, as a float, kept within 0 to totalSeconds by start and updateProgress and
     * moved by the animator between whole seconds.
     */
    private float elapsed;
    /**
     * Only 1 empties the ring; any other value fills it.
     */
    private int progressDirection;
    private float progressLineWidth;
    /**
     * With the dot shown, onDraw also insets the ring by one more line width, the dot's radius, so
     * the dot stays inside the view.
     */
    private boolean showProgressDot = true;
    private OnCountdownEndListener listener;
    /**
     * Non-null only while a countdown runs.
     */
    private ValueAnimator animator;
    private int bgColor = Color.argb(60, 255, 255, 255);
    private int color = Color.WHITE;
    private int progressLineColor = Color.WHITE;
    private SweepGradient sweepGradient;
    /**
     * Once setTextSize has been called, onDraw stops sizing the text to a third of the ring's
     * side.
     */
    private boolean textSizeSet;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 4 dp line, e.g. 12 px at density 3.
        progressLineWidth = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
    }

    /** The whole countdown, in seconds. */
    public void setSpeed(int totalSeconds) {
        this.totalSeconds = totalSeconds;
        invalidate();
    }

    /** 0: the ring fills as time goes; 1: the ring empties. */
    public void setProgressDirection(int direction) {
        progressDirection = direction;
        invalidate();
    }

    public void setProgressLineWidth(float width) {
        progressLineWidth = width;
        invalidate();
    }

    public void setShowProgressDot(boolean show) {
        showProgressDot = show;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        textSizeSet = true;
        invalidate();
    }

    public void setFontId(int fontId) {
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
        invalidate();
    }

    /** The colour of the ring's unfilled part. */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    /** The colour of the ring's filled part and its dot. */
    public void setColor(int color) {
        this.color = color;
        // This also overwrites progressLineColor, so a separate line colour must be set after it.
        progressLineColor = color;
        invalidate();
    }

    public int getProgressLineColor() {
        return progressLineColor;
    }

    public void setProgressLineColor(int progressLineColor) {
        this.progressLineColor = progressLineColor;
        invalidate();
    }

    /** Paints the filled part with this gradient instead of one colour, when set. */
    public SweepGradient getSweepGradient() {
        return sweepGradient;
    }

    public void setSweepGradient(SweepGradient sweepGradient) {
        this.sweepGradient = sweepGradient;
        invalidate();
    }

    public int getDirection() {
        return progressDirection;
    }

    public int getSpeed() {
        return totalSeconds;
    }

    /** Shows elapsedSeconds gone without running; a running countdown goes on from there. */
    public void updateProgress(int elapsedSeconds) {
        boolean running = animator != null;
        if (running) {
            start(elapsedSeconds);
        } else {
            // Clamped the same way start clamps, e.g. 40 with a 30 s total shows 30 gone.
            elapsed = Math.max(0, Math.min(totalSeconds, elapsedSeconds));
            invalidate();
        }
    }

    /** Sets the view's width and height to size pixels. */
    public void setWidth(int size) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            setLayoutParams(lp);
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    /** Runs the countdown from elapsedSeconds already gone to the end. */
    public void start(int elapsedSeconds) {
        // Cancels any earlier countdown first; its end callback sees the cancel and stays silent.
        pause();
        elapsed = Math.max(0, Math.min(totalSeconds, elapsedSeconds));
        invalidate();
        animator = ValueAnimator.ofFloat(elapsed, totalSeconds);
        // The duration is the seconds left, e.g. 30 total from 10 gone runs 20000 ms, and the
        // linear interpolator makes elapsed gain one per real second.
        animator.setDuration((long) ((totalSeconds - elapsed) * 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            elapsed = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each animator has its own flag; cancel calls onAnimationCancel before
            // onAnimationEnd, so this keeps a pause from counting as the end.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still points at this animator, leaving a newer one
                // in place.
                if (!cancelled && animator == animation) {
                    animator = null;
                }
                // The listener hears only a countdown that ran to its end.
                if (!cancelled && listener != null) {
                    listener.onCountdownEnd();
                }
            }
        });
        animator.start();
    }

    /** Holds the ring where it is; start() runs it again. */
    public void pause() {
        if (animator != null) {
            ValueAnimator running = animator;
            // Clearing the field before cancel makes the view read as paused even while cancel's
            // callbacks run.
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer redraws a detached view; the listener is not told.
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The inset from each edge: half the stroke, plus a whole line width when the dot is
        // shown, e.g. a 12 px line gives 6 + 12 = 18 px.
        float half = progressLineWidth / 2 + (showProgressDot ? progressLineWidth : 0);
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // The largest centred square, shrunk by the inset on every side.
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        ringPaint.setStrokeWidth(progressLineWidth);
        ringPaint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        float fraction = totalSeconds > 0 ? elapsed / totalSeconds : 0;
        // E.g. 30 s total with 10 gone: fraction 1/3, a 120 degree sweep when filling, 240 when
        // emptying.
        float sweep = 360 * (progressDirection == 1 ? 1 - fraction : fraction);
        ringPaint.setColor(progressLineColor);
        ringPaint.setShader(sweepGradient);
        // Starting at -90 puts the arc's start at twelve o'clock, sweeping clockwise.
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        // The shader is dropped so the dot and the next frame's background ring paint in plain
        // colour.
        ringPaint.setShader(null);
        ringPaint.setColor(color);
        if (showProgressDot) {
            // The dot sits at the arc's leading end, measured the same way as the sweep.
            double angle = Math.toRadians(-90 + sweep);
            float r = oval.width() / 2;
            ringPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) (oval.centerX() + r * Math.cos(angle)),
                    (float) (oval.centerY() + r * Math.sin(angle)), progressLineWidth, ringPaint);
            ringPaint.setStyle(Paint.Style.STROKE);
        }
        // Rounded up, so 29.2 s left shows 30 and 0 appears only at the very end.
        int left2 = (int) Math.ceil(totalSeconds - elapsed);
        if (!textSizeSet) textPaint.setTextSize(size / 3);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the digits vertically on the
        // ring.
        canvas.drawText(String.valueOf(Math.max(0, left2)), oval.centerX(),
                oval.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
