package ixbelia.absworkout.abexercises.abs.ui.activity

import android.app.Activity
import app.weight.WeightSaveTask

/** Once Google Fit access for the weight is granted, reads the weight from Google Fit. */
class UnitInvoker(val activity: Activity) : () -> Unit {
    override fun invoke() {
        // Runs the save task on its own thread, so the caller returns at once.
        Thread(WeightSaveTask(activity)).start()
    }
}
