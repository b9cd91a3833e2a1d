package androidx.lifecycle.helper.utils

import androidx.room.data.model.DayProgress
import androidx.room.data.model.WorkoutProgress
import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The progress of every plan, kept in preferences as one JSON map from plan id to its days'
 * progress. A plan has 30 days; a day is done when all its actions are (100 percent).
 */
object WorkoutProgressSp : KotprefModel() {
    private var progressJson by stringPref("", "workout_progress")

    /** Every plan's progress, by plan id. */
    @JvmStatic
    fun e(): MutableMap<Long, WorkoutProgress> {
        val json = progressJson
        // Empty or unreadable JSON gives an empty map, and the next write then replaces the stored
        // text with that map.
        if (json.isEmpty()) return mutableMapOf()
        return try {
            Gson().fromJson<MutableMap<Long, WorkoutProgress>>(json, object : TypeToken<HashMap<Long, WorkoutProgress>>() {}.type)
                ?: mutableMapOf()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableMapOf()
        }
    }

    /** Replaces the progress of one plan. */
    @JvmStatic
    fun h(workoutId: Long, progress: WorkoutProgress) {
        // Reads the whole map, replaces one entry and writes everything back.
        val all = e()
        all[workoutId] = progress
        progressJson = Gson().toJson(all)
    }

    /** Clears the progress of one plan. */
    @JvmStatic
    fun a(workoutId: Long) {
        val all = e()
        all.remove(workoutId)
        progressJson = Gson().toJson(all)
    }

    /** A day's progress; an empty one when the day has none. */
    @JvmStatic
    fun getDayProgress(day: Int, workoutId: Long): DayProgress =
        e()[workoutId]?.dayProgress?.get(day.toLong()) ?: DayProgress()

    @JvmStatic
    fun c(day: Int, workoutId: Long): DayProgress = getDayProgress(day, workoutId)

    /** Saves how many of the day's actions are done, with the time of saving. */
    @JvmStatic
    fun saveDayProgress(day: Int, progress: Int, totalActionCount: Int, workoutId: Long) {
        // A plan with no saved progress starts from an empty WorkoutProgress.
        val plan = e()[workoutId] ?: WorkoutProgress()
        // Copies the day map, so the other days' entries carry over and only this day changes.
        val days = HashMap(plan.dayProgress ?: emptyMap())
        // Days are keyed by day as a Long, matching the lookup in getDayProgress.
        days[day.toLong()] = DayProgress(progress, totalActionCount, System.currentTimeMillis())
        h(workoutId, WorkoutProgress(days))
    }

    @JvmStatic
    fun setDayProgress(day: Int, progress: Int, totalActionCount: Int, workoutId: Long) =
        saveDayProgress(day, progress, totalActionCount, workoutId)

    /** A day's progress in percent, 0 to 100. */
    @JvmStatic
    fun getDayProgressPercent(day: Int, workoutId: Long): Int {
        val dayProgress = getDayProgress(day, workoutId)
        // A day with no saved total, or a zero total, counts as 0 percent.
        if (dayProgress.totalActionCount <= 0) return 0
        // Integer division rounds down, so 2 of 3 actions gives 66; a count above the total is
        // capped at 100.
        return (dayProgress.progress * 100 / dayProgress.totalActionCount).coerceIn(0, 100)
    }

    @JvmStatic
    fun d(day: Int, workoutId: Long): Int = getDayProgressPercent(day, workoutId)

    @JvmStatic
    fun getProgressPercent(day: Int, workoutId: Long): Int = getDayProgressPercent(day, workoutId)

    /** The whole plan's progress in percent: the mean of its 30 days' percents. */
    @JvmStatic
    fun getWorkoutProgressPercent(workoutId: Long): Double {
        var sum = 0
        // Days 0 to 29 count; a day with no progress adds 0.
        for (day in 0 until 30) {
            sum += getDayProgressPercent(day, workoutId)
        }
        // Two finished days out of 30 give 200 / 30, about 6.67.
        return sum / 30.0
    }

    @JvmStatic
    fun getOverallPercent(workoutId: Long): Double = getWorkoutProgressPercent(workoutId)

    @JvmStatic
    fun f(workoutId: Long): Double = getWorkoutProgressPercent(workoutId)
}
