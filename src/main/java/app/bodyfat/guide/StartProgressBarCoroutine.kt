/*
 * Coroutine-shaped block that starts a DoActionFragment's pause-button progress once nothing is
 * pending; invoke calls start directly, and the second constructor drops its continuation.
 */
package app.bodyfat.guide

import ixbelia.absworkout.abexercises.abs.view.BtnProgressLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class StartProgressBarCoroutine(private val fragment: DoActionFragment) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    constructor(fragment: DoActionFragment, completion: Continuation<*>?) : this(fragment)

    /** Run as a coroutine block: starts the progress at once. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? = start()

    fun start() {
        val ITEMS_PER_PLAN = DoActionFragment.DEFAULT_INDEX
        // Any count of zero or less qualifies; a layout that is already running is not started
        // again.
        if (fragment.getPendingCount() <= 0) {
            val pauseBtnProgressLayout: BtnProgressLayout = fragment.pauseBtnProgressLayout
            if (!pauseBtnProgressLayout.isRunning()) {
                fragment.pauseBtnProgressLayout.start()
            }
        }
    }
}
