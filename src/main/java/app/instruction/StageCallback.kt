package app.instruction

import android.content.Intent
import app.ads.AdsDialog
import ixbelia.absworkout.abexercises.abs.ui.activity.ChooseStageActivity

class StageCallback(private val context: WorkoutActivity) : AdsDialog.Listener {

    override fun onConfirm(success: Boolean) {
        if (!success) {
            val intent = Intent(context.requireActivity(), ChooseStageActivity::class.java)
            context.startActivityForResult(intent, WorkoutActivity.REQUEST_CHOOSE_STAGE)
        }
    }

    override fun onDismiss() {
        // The stage chooser is only opened while the fragment is attached
        if (!context.isAdded)
            return

        val intent = Intent(context.requireActivity(), ChooseStageActivity::class.java)
        context.startActivityForResult(intent, WorkoutActivity.REQUEST_CHOOSE_STAGE)
    }

}
