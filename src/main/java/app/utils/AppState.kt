package app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Whether one of the app's screens is on show (the process lifecycle is at least started). */
object AppState {
    /**
     * STARTED or RESUMED both count, so a paused but visible screen is foreground.
     */
    fun isForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
