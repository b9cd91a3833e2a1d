/*
 * A drag-reorderable list for editing a workout's actions. Each row shows the name, a seconds or
 * repetition label and an animated preview. The row at selectedPosition gets a distinct
 * background. Taps on the replace control are registered as child clicks of the base adapter. Each
 * created view holder adds its ActionPlayer to actionPlayers, and the lifecycle methods start,
 * pause or release all of them.
 */
package com.zaldadex.workout.instruction.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import androidx.lifecycle.data.vo.ActionFrames
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.cylalor.workouthelper.widget.ActionPlayer
import app.exercise.ExerciseVo
import ixbelia.absworkout.abexercises.abs.R

class InstructionEditAdapter(var workoutVo: WorkoutVo) :
    BaseItemDraggableAdapter<ActionListVo, InstructionViewHolder>(
        R.layout.item_workout_instruction_edit,
        workoutVo.dataList
    ), LifecycleObserver {
    private val actionPlayers: ArrayList<ActionPlayer> = ArrayList()
    /**
     * This map and the one below are captured once at construction, so assigning a new workoutVo
     * later leaves them pointing at the old maps.
     */
    private var actionFramesMap: Map<Int, ActionFrames> = workoutVo.actionFramesMap
    private var exerciseVoMap: Map<Int, ExerciseVo> = workoutVo.exerciseVoMap
    /**
     * -1 means no row is selected, because no layout position is negative.
     */
    var selectedPosition = -1
    /**
     * This reads and writes the same backing value as selectedPosition.
     */
    var selectedIndex: Int
        get() = selectedPosition
        set(value) { selectedPosition = value }

    override fun convert(helper: InstructionViewHolder, item: ActionListVo) {
        // When the action id has no exercise entry, the row is left unset and gets no replace
        // click.
        val exerciseVo = exerciseVoMap[item.actionId]
        exerciseVo?.let {
            val tvName = exerciseVo.name
            // Unit "s" with time 45 gives "45 s"; any other unit gives "x45".
            val tvNum = if ("s" == item.unit) {
                "${item.time} s"
            } else {
                "x${item.time}"
            }
            val actionFrames = actionFramesMap[item.actionId]
            helper.setText(R.id.tv_action_name, tvName)
            helper.setText(R.id.tv_action_num, tvNum)

            actionFrames?.let {
                helper.actionPlayer.actionFrames = actionFrames
                helper.actionPlayer.start()
                helper.actionPlayer.playSwitch(false)
            }

            // Rows only repaint when rebound, so after selectedPosition changes, both the old and
            // the new row must be notified for their backgrounds to swap.
            if (selectedPosition == helper.layoutPosition) {
                helper.itemView.setBackgroundResource(R.drawable.action_intro_list_replace_bg)
            } else {
                helper.itemView.setBackgroundResource(R.drawable.action_intro_list_bg_ripper)
            }
            // Taps on ly_replace are reported to the adapter's item child click listener.
            helper.addOnClickListener(R.id.ly_replace)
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
        // Reading actionPlayer creates the lazy player, and tracking it here lets destroy release
        // it.
        actionPlayers.add(instructionViewHolder.actionPlayer as ActionPlayer)
        return instructionViewHolder
    }
}
