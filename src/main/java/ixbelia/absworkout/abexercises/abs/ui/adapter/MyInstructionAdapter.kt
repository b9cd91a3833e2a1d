package ixbelia.absworkout.abexercises.abs.ui.adapter

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ixbelia.absworkout.abexercises.abs.R

/**
 * A plan day's exercise rows: each action's name and its count ("x12") or duration ("00:20");
 * a tap on a row reaches the fragment's item-child click listener.
 */
class MyInstructionAdapter(private val workoutVo: WorkoutVo, private var progress: Int) :
    BaseQuickAdapter<ActionListVo, BaseViewHolder>(R.layout.item_instruction, workoutVo.dataList) {

    /** The day's progress in percent, as last saved. */
    fun updateProgress(progress: Int) {
        this.progress = progress
    }

    override fun convert(helper: BaseViewHolder, item: ActionListVo) {
        // With no map, or no entry for this action, the name is shown empty.
        val exercise = workoutVo.exerciseVoMap?.get(item.actionId)
        // The row's own unit wins; the exercise's unit is used only when the row has none.
        val unit = item.unit ?: exercise?.unit
        helper.setText(R.id.tv_action_name, exercise?.name ?: "")
        // "s" means seconds, shown as mm:ss: 75 gives "01:15". Any other unit is a count: 12 gives
        // "x12".
        helper.setText(R.id.tv_action_time, if (unit == "s") String.format("%02d:%02d", item.time / 60, item.time % 60) else "x${item.time}")
        // Routes taps on the row to the fragment's item-child click listener.
        helper.addOnClickListener(R.id.ly_instruction_item)
    }
}
