package com.zaldadex.workout.waterplan.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.waterplan.WaterPlan

/**
 * Receives the drink alarm that ReminderManager.scheduleAlarm sets: the slot is checked (alert,
 * notification or nothing) and the next alarm is set.
 */
object DrinkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val reminder = WaterPlan.get(context).reminder()
        reminder.checkLostReminder()
        reminder.scheduleAlarm()
    }
}
