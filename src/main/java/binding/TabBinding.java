package binding;

import android.view.View;

/** Holds the view that ForwardTouchListener passes its touches to. */
public final class TabBinding {
    /**
     * Touches forwarded by ForwardTouchListener land on this view.
     */
    public final View touchTarget;

    public TabBinding(View touchTarget) {
        this.touchTarget = touchTarget;
    }
}
