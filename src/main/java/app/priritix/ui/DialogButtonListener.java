/*
 * Handles a dialog button press according to the buttonType fixed at construction: type 0 leaves
 * the dialog open and any other type dismisses it. The which argument is not consulted.
 */
package app.priritix.ui;

import android.content.DialogInterface;

import com.zaldadex.workout.priritix.DebugActivity;

import kotlin.reflect.KProperty;

import reminder.ReminderFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int buttonType;

    public DialogButtonListener(int index) {
        this.buttonType = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (buttonType) {
            case 0: {
                KProperty<Object>[] delegatedProperties = DebugActivity.delegatedProperties3;
                break;
            }

            default: {
                KProperty<Object>[] delegatedProperties = ReminderFragment.propertyDelegates;
                dialog.dismiss();
                break;
            }
        }
    }
}
