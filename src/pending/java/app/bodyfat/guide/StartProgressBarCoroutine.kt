package app.bodyfat.guide

import ixbelia.absworkout.abexercises.abs.view.BtnProgressLayout

class StartProgressBarCoroutine(private val fragment: DoActionFragment) {

    fun start() {
        val ITEMS_PER_PLAN = DoActionFragment.DEFAULT_INDEX
        // Starts the pause button progress only when nothing is pending, and never restarts one
        // already running.
        if (fragment.getPendingCount() <= 0) {
            val pauseBtnProgressLayout: BtnProgressLayout = fragment.pauseBtnProgressLayout
            if (!pauseBtnProgressLayout.isRunning()) {
                fragment.pauseBtnProgressLayout.start()
            }
        }
    }
}
