package app.listeners;

import android.view.View;

import app.instruction.StageCallback;
import app.instruction.WorkoutActivity;

// Shared click listener; caseId selects which handler runs on the wrapped target.
public final class StageNavClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    /**
     * For case 12, target must be a WorkoutActivity or the cast throws.
     */
    public StageNavClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only case 12 does anything; any other caseId is a no-op.
        switch (caseId) {
            case 12:
                // The Workouts tab's stage title: the stage picker opens through StageCallback as
                // when no interstitial is shown first.
                new StageCallback((WorkoutActivity) target).onConfirm(false);
                return;
            default:
                return;
        }
    }
}
