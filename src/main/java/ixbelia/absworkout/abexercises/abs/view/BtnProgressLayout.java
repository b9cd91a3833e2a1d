package ixbelia.absworkout.abexercises.abs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.process.view.ProgressLayout;

/** The progress fill behind the pause button; it steps faster or slower with the video speed. */
public class BtnProgressLayout extends ProgressLayout {

    public BtnProgressLayout(Context context) {
        super(context);
    }

    public BtnProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** speed 2.0 steps every 500 ms, 0.5 every 2000 ms. */
    public void setSpeed(float speed) {
        // A zero or negative speed counts as 1, so the step stays 1000 ms instead of becoming
        // infinite.
        stepMs = (long) (1000 / (speed > 0 ? speed : 1f));
    }
}
