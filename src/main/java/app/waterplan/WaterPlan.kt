package app.waterplan

import android.content.Context
import app.data.IntervalFactors
import app.reminder.ReminderManager

/** The water plan of one app context: its daily target (config) and its drink reminder. */
class WaterPlan private constructor(private val context: Context) {
    val config = WaterConfig()

    /**
     * A new ReminderManager on every call.
     */
    fun reminder() = ReminderManager(context, IntervalFactors(0))

    companion object {
        @JvmStatic
        fun get(context: Context) = WaterPlan(context.applicationContext)
    }
}
