package app.me

import com.zaldadex.workout.framework.feature.me.ProfileActivity
import app.login.BodyFatDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import app.ui.rows.IconRowModel

class ProfileValueListener(val activity: ProfileActivity, val rowId: Int): BodyFatDialog.BodyFatSaveCallback {

    /**
     * After a body-fat save the row text is refreshed from the stored body-fat value
     * (WorkoutSp.fitnessLevel, where BodyFatSaveListener saves it), then refresh() redraws the group.
     */
    override fun onValueChanged() {
        val descriptor = activity.getGroupView().getRow(rowId) as IconRowModel
        descriptor.rightText = WorkoutSp.fitnessLevel
        activity.getGroupView().refresh()
    }

}
