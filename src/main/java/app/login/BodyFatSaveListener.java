/*
 * Saves the body-fat choice held by a BodyFatDialog when its save control is clicked, then runs
 * the dialog's callback, passes the change to d0_2.W and closes the dialog.
 */
package app.login;

import android.view.View;

import androidx.activity.d0_2;

import com.zaldadex.workout.framework.data.WorkoutSp;

public final class BodyFatSaveListener implements View.OnClickListener {
    public final BodyFatDialog owner;
    public final String bodyFat;

    public BodyFatSaveListener(BodyFatDialog bodyFatDialog, String str) {
        this.owner = bodyFatDialog;
        this.bodyFat = str;
    }

    @Override
    public final void onClick(View view) {
        BodyFatDialog bodyFatDialog = this.owner;
        String str = this.bodyFat;
        WorkoutSp workoutSp = WorkoutSp.INSTANCE;
        String str2 = bodyFatDialog.selectedBodyFat;
        // The dialog's current selection, not the value captured in the constructor, is what gets
        // stored through setFitnessLevel.
        workoutSp.setFitnessLevel(str2);
        BodyFatDialog.BodyFatSaveCallback bodyFatSaveCallback = bodyFatDialog.saveCallback;
        if (bodyFatSaveCallback != null) {
            bodyFatSaveCallback.onValueChanged();
        }
        // This is the only use of the captured value: the string pairs it with the saved
        // selection, e.g. "20->25".
        d0_2.W(bodyFatDialog.getContext(), "bodyfat_click_save", str + "->" + bodyFatDialog.selectedBodyFat);
        bodyFatDialog.dismiss();
    }
}
