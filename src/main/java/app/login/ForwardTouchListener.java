/*
 * Redirects every touch event received by the view it is attached to onto the binding's
 * touchTarget view.
 */
package app.login;

import android.view.MotionEvent;
import android.view.View;

import binding.TabBinding;

public final class ForwardTouchListener implements View.OnTouchListener {
    public final TabBinding binding;

    public ForwardTouchListener(TabBinding tabBinding) {
        this.binding = tabBinding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TabBinding tabBinding = this.binding;
        // The event counts as consumed only if touchTarget's dispatch reports it handled.
        return tabBinding.touchTarget.dispatchTouchEvent(motionEvent);
    }
}
