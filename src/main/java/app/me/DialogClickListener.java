package app.me;

import android.content.DialogInterface;

import account.LoginUtils;
import analytics.AnalyticsHolder;
import app.login.LoginBottomSheetDialog;
import app.workout.WorkoutEditActivity;
import sync.DataSync;

// Routes a dialog's positive button to the screen that showed it; caseId picks the screen.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int caseId;

    /**
     * target must match caseId: a LoginBottomSheetDialog for 1, a WorkoutEditActivity for 2, or
     * the cast throws.
     */
    public DialogClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.caseId) {
            case 1: {
                // "Sync now" on signing out with Google Fit on: the sync reads the signed-in user's
                // storage path to its end, so the sign-out waits for its result (success or failure).
                LoginBottomSheetDialog owner = (LoginBottomSheetDialog) this.target;
                // The listener is set before the sync starts, so its result cannot arrive first.
                DataSync.INSTANCE.setListener(new DataSync.SyncListener() {
                    @Override
                    public void onSyncSuccess() {
                        LoginUtils.logout(owner.getContext());
                        AnalyticsHolder.Companion.getInstance().logEvent("account_logout");
                    }

                    @Override
                    public void onSyncFailure(Exception e) {
                        // A failed sync signs out just as a successful one does; the exception is
                        // dropped.
                        onSyncSuccess();
                    }
                });
                DataSync.sync(owner.getContext());
                break;
            }
            case 2: {
                // "Save the changes?" on leaving the edit-plan screen: save, then close.
                WorkoutEditActivity activity = (WorkoutEditActivity) this.target;
                // Nothing here calls finish, so any closing is left to saveWorkout.
                activity.saveWorkout();
                break;
            }
            default:
                break;
        }
    }
}
