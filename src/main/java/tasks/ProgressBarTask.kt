package tasks

import android.widget.ProgressBar
import app.bodyfat.guide.RestFragment

/** Type 2: shows on the rest screen's bar how many of the workout's actions are done. */
class ProgressBarTask(private val type: Int, private val fragment: RestFragment, private val bar: ProgressBar) : Runnable {

    override fun run() {
        // This runs later, so the fragment may be detached or its session not yet built.
        if (!fragment.isAdded || !fragment.isSessionReady) return
        bar.max = fragment.workoutSession.actions.size
        // With 10 actions and currentIndex 3, the bar shows 3 of 10.
        bar.progress = fragment.workoutSession.currentIndex
    }
}
