/*
 * Voice guide for an ActionSession whose count and cue-sound hooks are silent, and whose name hook
 * may replace the given name with a random tip from the current exercise. With showExercise false,
 * it keeps tips of type below 10 that PlanChecks reports available and returns one chosen
 * uniformly. Otherwise, or when no tip is kept, it returns the name, or an empty string for null.
 */
package app.bodyfat.guide

import session.ActionSession
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.compat.AppUtils
import app.exercise.ActionTip
import app.workout.voice.CountdownVoiceGuide
import config.ActionConfig
import debug.DebugFlags as DebugConfig
import plan.PlanChecks
import java.util.Random

class RandomExercisePicker(private val session: ActionSession) : CountdownVoiceGuide(session) {

    override fun speakCount(activity: FragmentActivity) {
    }

    override fun pickRandomExerciseName(name: String?, showExercise: Boolean): String {
        var result = name ?: ""
        if (!showExercise) {
            val context: Context = ActionConfig.getAppContext()
            val exercise = session.getCurrentExercise()
            if (exercise != null) {
                val allRanges: List<ActionTip> = exercise.tips
                val ranges = ArrayList<ActionTip>()
                val index = HashMap<String, Int>()
                var totalCount = 0
                var availableCount = 0
                var indexCounter = 0
                for (range in allRanges) {
                    // Null tips and types 10 and up count toward neither total.
                    if (range == null || range.type >= 10) continue
                    totalCount++
                    val exerciseName = range.text
                    if (PlanChecks.isAvailable(context, exerciseName, AppUtils.isNotSimplifiedChinese)) {
                        availableCount++
                        ranges.add(range)
                    }
                    // Every counted tip gets the next index, available or not; a repeated text
                    // keeps the later index, so A, B, A gives A→2 and B→1.
                    index[exerciseName] = indexCounter++
                }
                if (ranges.size > 0) {
                    val next = ranges[Random().nextInt(ranges.size)]
                    // A debug-only report of the counts and the pick, run on the UI thread.
                    if (DebugConfig.enabled && context is Activity) {
                        context.runOnUiThread(DownloadToastRunnable(context, availableCount, totalCount, index, next))
                    }
                    result = next.text
                }
            }
        }
        return result
    }

    override fun playCueSound(soundId: Int) {
    }
}
