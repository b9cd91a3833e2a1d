package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive button of DebugActivity's notice dialogs. Type 1 restarts the app so a switch read at
 * start-up takes effect: the launch screen starts in a new task and this screen finishes.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose launch intent is used and which is finished for type 1.
     */
    public final Activity activity;
    public final int type;

    public ConfirmListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before any finish, so it does not outlive this screen.
        dialog.dismiss();
        if (type == 1) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent != null) {
                // CLEAR_TASK with NEW_TASK drops the app's current task, so start-up runs again
                // and reads the switch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            // Runs even when no launch intent was found, so type 1 always closes this screen.
            activity.finish();
        }
    }
}
