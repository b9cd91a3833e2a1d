/*
 * Workout record whose toString prints the start and end times as yyyy-MM-dd HH:mm:ss text in
 * LocaleHolder.locale.
 */
package app.fit

import app.language.LocaleHolder
import java.text.SimpleDateFormat
import java.util.Date

data class WorkoutInfo(
    var workoutId: Long = -1L,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var calories: Double = 0.0,
    var fitName: String? = null,
    val fitType: String? = null
) {

    /**
     * Times are shown in the device's default time zone. The generated equals and hashCode still
     * compare all six fields.
     */
    override fun toString(): String {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHolder.locale)
        val start = df.format(Date().apply { time = startTime })
        val end = df.format(Date().apply { time = endTime })
        return "GoogleFitWorkout(id=$workoutId, startTime=$start, endTime=$end, calories=$calories, fitName=$fitName, fitType=$fitType)"
    }
}
