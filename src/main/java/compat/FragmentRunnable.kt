package compat

import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import guide.ReadyFragment

/** Type 8: after a rotation while the ready screen is idle, plays the action at its speed. */
class FragmentRunnable(private val fragment: ReadyFragment, private val type: Int) : Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        val id = fragment.workoutSession.currentAction.actionId
        fragment.playView.play(VideoSpeedHelper.getSpeed(id), id)
    }
}
