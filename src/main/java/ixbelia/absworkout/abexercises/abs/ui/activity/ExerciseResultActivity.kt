package ixbelia.absworkout.abexercises.abs.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.d_2
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.room.data.model.Workout
import app.fit.GoogleFitManager
import app.tasks.WorkoutActionRunnable
import app.workouts.WorkoutQueries
import com.zaldadex.workout.framework.data.WorkoutSp
import ixbelia.absworkout.abexercises.abs.R
import kotlin.reflect.KProperty

/**
 * The result after a played day (extras workout_id, workout_day, the day's action count, start
 * time, rest seconds and calories): it saves the day as done, so the plan shows it done, and
 * records the workout.
 */
class ExerciseResultActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ACTION_COUNT = "workout_action_count"
        const val EXTRA_START_TIME = "workout_start_time"
        const val EXTRA_REST_TIME = "workout_rest_time"
        const val EXTRA_CALORIES = "workout_calories"

        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()

        @JvmField
        val delegatedProperties5: Array<KProperty<Any>> = delegatedProperties
    }

    /** The views the result's helpers reach. */
    class Binding(@JvmField val containerLayout: FrameLayout)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_result)
        binding = Binding(findViewById(R.id.container_layout))
        // After a recreation the day and the workout row are already saved; returning keeps a
        // second row out of the history.
        if (savedInstanceState != null) {
            return
        }
        val workoutId = intent.getLongExtra("workout_id", -1L)
        val workoutDay = intent.getIntExtra("workout_day", 0)
        val actionCount = intent.getIntExtra(EXTRA_ACTION_COUNT, 0)
        // All actions are counted as done: progress and total are both actionCount.
        WorkoutProgressSp.saveDayProgress(workoutDay, actionCount, actionCount, workoutId)
        // The finished workout goes into the history; from there the Fit sync sends it when the Fit switch is on.
        val end = System.currentTimeMillis()
        // A missing start defaults to end, which gives a duration of 0.
        val start = intent.getLongExtra(EXTRA_START_TIME, end)
        val restTime = intent.getIntExtra(EXTRA_REST_TIME, 0)
        // Example: 600 s elapsed and 120 s of rest give 480. Rest above the elapsed time gives 0.
        val exerciseTime = (((end - start) / 1000).toInt() - restTime).coerceAtLeast(0)
        val calories = intent.getDoubleExtra(EXTRA_CALORIES, 0.0)
        // No row is written while daoSession is null.
        WorkoutQueries.daoSession?.workoutDao?.insert(Workout(workoutId, workoutDay, start, end, exerciseTime, restTime, actionCount, actionCount, calories))
        GoogleFitManager.insertWorkouts(this, null)
        binding.containerLayout.post(d_2(this, 5))
        // Until a reminder is set (the first workout), the reminder set-up follows (WorkoutActionRunnable case 3, request 1000).
        if (!WorkoutSp.firstReminderSet) {
            // Posted after the runnable above, so it runs after it.
            binding.containerLayout.post(WorkoutActionRunnable(this, 3))
        }
    }
}
