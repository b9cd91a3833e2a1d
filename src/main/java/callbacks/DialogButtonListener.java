package callbacks;

import android.content.DialogInterface;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import app.instruction.DayInstructionFragment;

/**
 * Positive button of a confirm dialog; type picks the handler and target must be its class.
 * Type 1: the day page's reset-plan dialog (app.listeners.DialogClickListener case 10) clears the
 * plan's progress and shows the day from its start. Missing from the first commit; written from
 * its caller.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public DialogButtonListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast throws ClassCastException if target is not a DayInstructionFragment.
        DayInstructionFragment fragment = (DayInstructionFragment) target;
        // Saved progress is cleared before the fragment's own copy, so both read 0.
        WorkoutProgressSp.a(fragment.workoutId);
        fragment.progress = 0;
        // Redraws from position 0, 0, so the page shows the plan from its start.
        fragment.updateViewState(0, 0);
    }
}
