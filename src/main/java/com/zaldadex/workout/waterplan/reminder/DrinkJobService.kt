package com.zaldadex.workout.waterplan.reminder

import android.app.job.JobParameters
import android.app.job.JobService
import app.waterplan.WaterPlan

/** Job 1000, the backup of the drink alarm (ReminderManager.scheduleAlarm): does what the alarm does. */
class DrinkJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        val reminder = WaterPlan.get(this).reminder()
        reminder.checkLostReminder()
        reminder.scheduleAlarm()
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
