package app.reminder

import app.waterplan.WaterPlan
import com.zaldadex.workout.waterplan.data.WaterData

/** Whether today's cups have reached the plan's target (reads the database: call off the main thread). */
fun isTargetFinished(manager: ReminderManager): Boolean =
    WaterData.todayCups(manager.context) >= WaterPlan.get(manager.context).config.targetCups()
