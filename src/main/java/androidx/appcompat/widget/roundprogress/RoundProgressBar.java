/*
 * Draws a square ring centred in the view: a faint full-circle track, then an orange arc whose
 * sweep is progress out of 100 of a full turn. setProgress clamps its input to 0–100 and redraws.
 */
package androidx.appcompat.widget.roundprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress out of 100, filled clockwise from the top.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the smaller side. The oval is inset by half a stroke so that
        // the stroke stays inside the view.
        float stroke = size / 12f;
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.argb(40, 0, 0, 0));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x6B, 0x00));
        // Starts at -90 degrees, the top. Float arithmetic keeps partial steps: progress 25 gives
        // a 90 degree sweep, ending at the right side.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
