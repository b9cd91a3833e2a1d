package app.compat

import android.app.Activity
import android.view.View
import ixbelia.absworkout.abexercises.abs.R

/**
 * Posted on a header title after its text is set. Type 4 (the day-detail screen): re-measures the
 * collapsing toolbar so its height follows the title's line count.
 */
class TitleRunnable(private val activity: Activity, private val type: Int) : Runnable {
    override fun run() {
        // Every other type does nothing, and a screen without the toolbar is skipped.
        if (type == 4) activity.findViewById<View>(R.id.collapsing_toolbar)?.requestLayout()
    }
}
