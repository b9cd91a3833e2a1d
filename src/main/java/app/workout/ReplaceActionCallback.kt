package app.workout

import android.app.Activity
import androidx.lifecycle.data.vo.ActionListVo
import app.compat.AppUtils
import dialog.ExerciseInfoDialog

/**
 * The exercise picked on the replace screen takes the place of the edit list's entry: that same
 * entry object (AppUtils.actionList) gets the picked exercise and unit with the count set in the
 * dialog, so the edit screen finds it again by indexOf, and the replace screen closes with RESULT_OK.
 */
class ReplaceActionCallback(val activity: ReplaceActionActivity, val position: Int) : ExerciseInfoDialog.Listener {
    override fun onActionUpdate(position: Int, action: ActionListVo, count: Int) {
        // With no entry to replace, nothing changes and the screen stays open.
        val replaced = AppUtils.actionList ?: return
        // The same object is changed in place, not swapped, so the edit list's indexOf still finds
        // it.
        replaced.actionId = action.actionId
        replaced.time = count
        replaced.unit = action.unit
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
