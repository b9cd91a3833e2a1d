/*
 * onMeasure sizes the handle child to the view's height and onLayout puts it at the left padding.
 * onTouchEvent moves it by the finger's raw travel since the down event, clamped between startX
 * and the right end. state keeps a layout during a drag from pulling the handle back. On release
 * the 80 percent mark decides whether confirmExit is called, and in every case the handle slides
 * back to startX.
 */
package androidx.lifecycle.process.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A track with a round handle that the user drags from the left end to the right. Letting go
 * past most of the way counts as a swipe: the listener is asked to confirm the exit and the
 * handle goes back to its start; letting go earlier just puts it back.
 */
public class SwipeView extends FrameLayout {

    /** Told when the handle has been swiped to the end. */
    public interface OnSwipeListener {
        void confirmExit();
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_DRAGGING = 2;

    /** The handle the user drags. */
    public final View handle;
    /** The handle's x at rest. */
    public float startX;
    /** STATE_IDLE or STATE_DRAGGING. */
    public int state = STATE_IDLE;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSwipeListener swipeListener;
    private float downRawX;
    private float downHandleX;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns it on so the track is painted.
        setWillNotDraw(false);
        trackPaint.setColor(Color.argb(60, 255, 255, 255));
        handle = new View(context);
        GradientDrawable knob = new GradientDrawable();
        knob.setShape(GradientDrawable.OVAL);
        knob.setColor(Color.WHITE);
        handle.setBackground(knob);
        // The handle starts at size 0; onMeasure gives it its real size.
        addView(handle, new LayoutParams(0, 0));
    }

    public void setSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getMeasuredHeight();
        LayoutParams lp = (LayoutParams) handle.getLayoutParams();
        // The handle's side becomes the view's height, which keeps it round; measuring again only
        // when the size changed lets the child pick up the new params.
        if (lp.width != size) {
            lp.width = size;
            lp.height = size;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        startX = getPaddingLeft();
        // Only at rest, so a layout during a drag does not snap the handle back.
        if (state == STATE_IDLE) {
            handle.setX(startX);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, trackPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The farthest x the handle's left edge may reach while staying inside the right padding.
        float endX = getWidth() - getPaddingRight() - handle.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handle.getX() || event.getX() > handle.getX() + handle.getWidth()) {
                    // A down outside the handle's span is refused, so the rest of that gesture
                    // never reaches this view.
                    return false;
                }
                state = STATE_DRAGGING;
                downRawX = event.getRawX();
                // The handle's x at the down event; moves add the finger's raw travel to it.
                downHandleX = handle.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                handle.setX(Math.max(startX, Math.min(endX, downHandleX + event.getRawX() - downRawX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean swiped = event.getActionMasked() == MotionEvent.ACTION_UP
                        && handle.getX() - startX >= 0.8f * (endX - startX);
                if (swiped && swipeListener != null) {
                    swipeListener.confirmExit();
                }
                state = STATE_IDLE;
                // The handle slides back over 200 ms after every release, swipe or not.
                handle.animate().x(startX).setDuration(200).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
