/*
 * A ScrollView that records the raw screen position where each touch begins, then measures every
 * later move against that point. A move that is more horizontal than vertical is not intercepted.
 */
package android.app.dly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VScrollView extends ScrollView {
    /**
     * Raw screen coordinates of the last ACTION_DOWN. A move's total displacement is measured from
     * here, not from the previous move event.
     */
    public float downX;
    public float downY;

    public VScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Mostly horizontal drags are left to the children instead of scrolling.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 2) {
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                // Example: down at (100, 500) and a move to (160, 520) gives |60| > |20|, so false
                // is returned and the child keeps the gesture. On an exact tie, ScrollView
                // decides.
                if (Math.abs(rawX - this.downX) > Math.abs(rawY - this.downY)) {
                    return false;
                }
            }
        } else {
            this.downX = motionEvent.getRawX();
            this.downY = motionEvent.getRawY();
        }
        // Down events also pass through here, so ScrollView can start its own drag tracking
        // alongside the recorded point.
        return super.onInterceptTouchEvent(motionEvent);
    }
}
