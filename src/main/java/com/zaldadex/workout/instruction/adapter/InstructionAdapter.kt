/*
 * Shows a workout's actions as rows. When workoutId is 0, each row is only numbered. Otherwise
 * each row shows the exercise name, a seconds or repetition label and an animated preview. Each
 * created view holder adds its ActionPlayer to actionPlayers, so ON_RESUME, ON_PAUSE and
 * ON_DESTROY from an observed Lifecycle drive all of them. Stable ids are turned on at
 * construction.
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

class InstructionAdapter(var workoutVo: WorkoutVo) :
    BaseQuickAdapter<ActionListVo, InstructionViewHolder>(
        R.layout.item_workout_instruction,
        workoutVo.dataList
    ),
    LifecycleObserver {
    private val actionPlayers: ArrayList<ActionPlayer> = ArrayList()

    override fun convert(helper: InstructionViewHolder, item: ActionListVo) {

        // Without a workout id the actions are only numbered
        if (workoutVo.workoutId == 0L) {
            // The number is the holder's position minus header rows plus one, so position 3 with
            // one header shows the exercise string followed by 3.
            helper.setText(
                R.id.tv_action_name,
                mContext.getString(R.string.exercise) + " " + (helper.position - headerLayoutCount + 1)
            )
            // The other branch makes the label visible again, because a recycled row may come from
            // this branch.
            helper.setVisible(R.id.tv_action_num, false)
        } else {
            val actionFramesMap = workoutVo.actionFramesMap
            val exerciseVo = workoutVo.exerciseVoMap[item.actionId]
            exerciseVo?.let {
                val tvName = exerciseVo.name
                // Unit "s" with time 12 gives "12 s"; any other unit gives "x12".
                val tvNum = if ("s" == item.unit) {
                    "${item.time} s"
                } else {
                    "x${item.time}"
                }
                // Frames here are keyed by the action id.
                val actionFrames = actionFramesMap[item.actionId]
                helper.setText(R.id.tv_action_name, tvName)
                helper.setVisible(R.id.tv_action_num, true)
                helper.setText(R.id.tv_action_num, tvNum)
                actionFrames?.let {
                    helper.actionPlayer.actionFrames = actionFrames
                    helper.actionPlayer.start()
                    helper.actionPlayer.playSwitch(false)
                }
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

    init {
        // This is set in init because RecyclerView refuses to change stable ids once the adapter
        // has observers.
        this.setHasStableIds(true)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val instructionViewHolder =
            super.onCreateDefViewHolder(parent, viewType) as InstructionViewHolder
        // Reading actionPlayer creates the lazy player, and tracking it here lets resume, pause
        // and destroy reach it.
        actionPlayers.add(instructionViewHolder.actionPlayer as ActionPlayer)
        return instructionViewHolder
    }
}
