/*
 * onDraw draws the bar from currentProgress over maxProgress. In auto mode start posts the step
 * runnable on a main-thread handler; each run adds one and posts itself again stepMs later until
 * the bar is full. running keeps start from posting twice, and a step that runs after stop returns
 * without doing anything.
 */
package androidx.lifecycle.process.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar that fills from left to right as its progress goes from 0 to maxProgress. With auto
 * progress on, start() moves it one step a second until it is full.
 */
public class ProgressLayout extends View {

    private static final long STEP_MS = 1000;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoProgress;
    private int maxProgress = 100;
    private int currentProgress;
    /**
     * True from start until the bar fills or stop is called.
     */
    private boolean running;
    /** Milliseconds per progress step. */
    protected long stepMs = STEP_MS;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (currentProgress < maxProgress) {
                currentProgress++;
                invalidate();
            }
            // E.g. max 30 from 0 takes 30 steps, about 30 s at the default step, then stops
            // without posting again.
            if (currentProgress >= maxProgress) {
                running = false;
            } else {
                handler.postDelayed(this, stepMs);
            }
        }
    };

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.argb(40, 0, 0, 0));
        progressPaint.setColor(Color.argb(90, 0, 0, 0));
    }

    public void setAutoProgress(boolean autoProgress) {
        this.autoProgress = autoProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // A negative max becomes 0, which onDraw draws as an empty bar.
        this.maxProgress = Math.max(0, maxProgress);
        invalidate();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = Math.max(0, Math.min(maxProgress, currentProgress));
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // Does nothing with auto progress off or a run already going; the first step comes one
        // full stepMs later.
        if (running || !autoProgress) {
            return;
        }
        running = true;
        handler.postDelayed(step, stepMs);
    }

    public void stop() {
        running = false;
        // Removes the queued step so no further runs are pending.
        handler.removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach removes the pending step so the handler no longer holds the view.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // E.g. 45 of 100 on a 200 px wide bar fills 90 px.
        float fraction = maxProgress > 0 ? (float) currentProgress / maxProgress : 0;
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), progressPaint);
    }
}
