package app.me

import app.login.BodyFatDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import settingrow.NormalRowDescriptor

class ProfileValueListener(val activity: ProfileActivity, val rowId: Int): BodyFatDialog.BodyFatSaveCallback {

    /**
     * After a body-fat save the row text is refreshed from the stored weight unit, then f()
     * redraws the group.
     */
    override fun onValueChanged() {
        val descriptor = activity.getGroupView().c(rowId) as NormalRowDescriptor
        descriptor.rightText = WorkoutSp.settings.getWeightUnitText()
        activity.getGroupView().f()
    }

}
