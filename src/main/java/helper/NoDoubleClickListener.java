/*
 * Passes a click on to onNoDoubleClick only when more than 500 ms of elapsed real time have passed
 * since the last click it let through.
 */
package helper;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets through one click per half second. */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The first click, while lastClickTime is 0, always passes. With the last click at 1000, a
        // click at 1500 is dropped and one at 1501 passes.
        if (lastClickTime == 0 || now - lastClickTime > MIN_CLICK_DELAY) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
