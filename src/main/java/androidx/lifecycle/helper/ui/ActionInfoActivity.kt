/*
 * Reads the workout and the action back from the launching intent, looks the exercise up by the
 * action's id and fills the three text views from it; if either extra is missing the screen closes
 * straight away.
 */
package androidx.lifecycle.helper.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import ixbelia.absworkout.abexercises.abs.R

/**
 * One exercise's info, opened through AppRouter.launchActionInfo with the workout (extra
 * workout_data) and the action (extra action_data): its name, its count or time, its description.
 */
class ActionInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action_info)
        val workoutVo = intent.getSerializableExtra("workout_data") as WorkoutVo?
        val actionVo = intent.getSerializableExtra("action_data") as ActionListVo?
        if (workoutVo == null || actionVo == null) {
            finish()
            return
        }
        // The safe call covers a null map; an id with no exercise leaves the name and description
        // blank.
        val exerciseVo = workoutVo.exerciseVoMap?.get(actionVo.actionId)
        findViewById<TextView>(R.id.tv_action_name).text = exerciseVo?.name ?: ""
        // The action's own unit wins; only a null one falls back to the exercise's. Time 30 with
        // "s" reads "30s", any other unit "x30".
        findViewById<TextView>(R.id.tv_action_time).text =
            if ((actionVo.unit ?: exerciseVo?.unit) == "s") "${actionVo.time}s" else "x${actionVo.time}"
        findViewById<TextView>(R.id.tv_action_introduce).text = exerciseVo?.introduce ?: ""
    }
}
