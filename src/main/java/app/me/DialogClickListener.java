package app.me;

import android.content.DialogInterface;

import app.workout.WorkoutEditActivity;

// Routes a dialog's positive button to the screen that showed it; caseId picks the screen.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int caseId;

    public DialogClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.caseId) {
            case 2: {
                // "Save the changes?" on leaving the edit-plan screen: save, then close.
                WorkoutEditActivity activity = (WorkoutEditActivity) this.target;
                activity.saveWorkout();
                break;
            }
            default:
                break;
        }
    }
}
