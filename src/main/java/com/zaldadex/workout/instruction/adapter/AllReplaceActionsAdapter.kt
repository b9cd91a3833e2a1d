/*
 * Binds each action in the workout's data list to a row that shows the exercise name, a seconds or
 * repetition label and an animated preview. Each created view holder adds its ActionPlayer to
 * actionPlayers. Once the adapter is added as an observer to a Lifecycle, resume, pause and
 * destroy act on every tracked player together. destroy releases the players and then empties the
 * list.
 */
package com.zaldadex.workout.instruction.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.cylalor.workouthelper.widget.ActionPlayer
import ixbelia.absworkout.abexercises.abs.R

class AllReplaceActionsAdapter(private var workoutVo: WorkoutVo) :
    BaseQuickAdapter<ActionListVo, InstructionViewHolder>(
        R.layout.all_replace_actions_item,
        workoutVo.dataList
    ), LifecycleObserver {

    /**
     * Grows by one for each view holder created, not for each item bound, so a recycled row keeps
     * using a player that is already tracked.
     */
    private val actionPlayers: ArrayList<ActionPlayer> = ArrayList()

    override fun convert(helper: InstructionViewHolder, item: ActionListVo?) {
        if (null == item) return

        val actionFramesMap = workoutVo.actionFramesMap
        // When the action id has no exercise entry, nothing in the row is set.
        val exerciseVo = workoutVo.exerciseVoMap[item.actionId]
        exerciseVo?.let {
            val title = exerciseVo.name
            // Frames are looked up by the exercise's own id.
            val actionFrames = actionFramesMap[exerciseVo.id]
            // Unit "s" with time 30 gives "30 s"; any other unit gives "x30".
            val tvNum = if ("s" == item.unit) {
                "${item.time} s"
            } else {
                "x${item.time}"
            }

            helper.setText(R.id.title, title)
            helper.setText(R.id.time, tvNum)

            actionFrames?.let {
                helper.actionPlayer.actionFrames = actionFrames
                helper.actionPlayer.start()
                // This is the same start-then-playSwitch(false) pair that resume uses, while pause
                // passes true.
                helper.actionPlayer.playSwitch(false)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        for (player in actionPlayers) {
            player?.start()
            player?.playSwitch(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        for (player in actionPlayers) {
            player?.playSwitch(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        for (player in actionPlayers) {
            player?.release(true)
        }
        actionPlayers?.clear()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val instructionViewHolder =
            super.onCreateDefViewHolder(parent, viewType) as InstructionViewHolder
        // Reading actionPlayer here creates the lazy player, and registering it now lets the
        // lifecycle methods reach it.
        actionPlayers.add(instructionViewHolder.actionPlayer as ActionPlayer)
        return instructionViewHolder
    }
}
