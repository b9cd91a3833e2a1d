package ixbelia.absworkout.abexercises.abs.view

import android.app.AlertDialog
import android.content.Context
import android.widget.NumberPicker
import ixbelia.absworkout.abexercises.abs.R
import workout.config.WorkoutPrefs

/**
 * The daily step goal picker DailyStepView opens before the step counter is turned on: goals from
 * 1,000 to 40,000 steps in steps of 1,000, starting at the stored goal; OK hands the picked goal
 * to goalListener. Missing from the first commit; written from that caller.
 */
class StepGoalDialog(context: Context) : AlertDialog(context) {

    interface OnGoalSetListener {
        fun onGoalSet(goal: Int)
    }

    var goalListener: OnGoalSetListener? = null

    /**
     * Index i holds (i + 1) * 1000: 0 is 1,000 and 39 is 40,000.
     */
    private val goals = IntArray(40) { (it + 1) * 1000 }

    private val picker = NumberPicker(context).apply {
        minValue = 0
        maxValue = goals.size - 1
        // The wheel's value is an index; only the labels show the goals.
        displayedValues = goals.map { it.toString() }.toTypedArray()
        // No wrapping from 40,000 back to 1,000.
        wrapSelectorWheel = false
        // A stored goal not in the list, such as 6,500, starts the wheel at 6,000 (index 5).
        value = goals.indexOf(WorkoutPrefs.stepGoal).let { if (it < 0) goals.indexOf(6000) else it }
    }

    init {
        setTitle(R.string.step_goal_title)
        setView(picker)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            goalListener?.onGoalSet(goals[picker.value])
        }
        // Cancel only closes the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }
}
