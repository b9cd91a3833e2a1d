package reminder

import android.content.Context
import app.pedometer.ReminderScheduler
import com.android.utils.reminder.ReminderItem
import com.google.gson.Gson
import config.ActionConfig
import java.util.Calendar

/**
 * The workout reminders: a list of ReminderItem kept as JSON under "reminders" in "reminder_sp"
 * (the same preference CommonSpData syncs), read once into ActionConfig.reminderCache.
 */
object ReminderHelper {
    private fun sp(context: Context) = context.getSharedPreferences("reminder_sp", 0)

    /** All saved reminders, or only those switched on. */
    @JvmStatic
    fun getReminders(context: Context, onlySelected: Boolean): MutableList<ReminderItem> {
        // The cache field is untyped, so it is cast back here.
        @Suppress("UNCHECKED_CAST")
        var all = ActionConfig.reminderCache as List<ReminderItem>?
        if (all == null) {
            // An absent or empty string means no reminders rather than a parse error.
            val json = sp(context).getString("reminders", "")
            all = if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson(json, Array<ReminderItem>::class.java).toList()
            // Kept until updateReminders clears it.
            ActionConfig.reminderCache = all
        }
        // A new list each call, so callers may add or replace entries without touching the cache;
        // the items themselves are shared.
        return all.filter { !onlySelected || it.isSelected }.toMutableList()
    }

    /** Writes the list, drops the cache and sets the next alarm. */
    @JvmStatic
    fun saveReminders(context: Context, list: List<ReminderItem>) {
        // Written with commit before the cache is dropped, so the next read sees the new list.
        sp(context).edit().putString("reminders", Gson().toJson(list)).commit()
        updateReminders(context, System.currentTimeMillis())
    }

    /** Saves a reminder: the first one (from the first-reminder screen) takes the list's first place. */
    @JvmStatic
    fun save(context: Context, item: ReminderItem, first: Boolean) {
        val list = getReminders(context, false)
        // With an empty list, the first reminder is simply added.
        if (first && list.isNotEmpty()) list[0] = item else list.add(item)
        saveReminders(context, list)
    }

    /** The reminder the first-reminder screen shows: the first saved one, else 8:30. */
    @JvmStatic
    fun loadReminder(context: Context): ReminderItem = getReminders(context, false).firstOrNull() ?: ReminderItem(8, 30)

    /** Called after the list was written (here or by sync): keeps its time and sets the alarms again. */
    @JvmStatic
    fun updateReminders(context: Context, updateTime: Long) {
        // Dropping the cache makes the next getReminders reread the file.
        ActionConfig.reminderCache = null
        sp(context).edit().putLong("reminders_update_time", updateTime).commit()
        ReminderScheduler.schedule(context)
    }

    /**
     * The next time after now that the reminder fires: its time of day on the first repeat day,
     * today included if the time is still ahead; -1 when it is off or repeats on no day.
     */
    @JvmStatic
    fun nextFireTime(item: ReminderItem, now: Long): Long {
        if (!item.isSelected) return -1
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        calendar.set(Calendar.HOUR_OF_DAY, item.hour)
        calendar.set(Calendar.MINUTE, item.minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Eight tries cover today and the next seven days, so today's weekday a week on is still
        // reached once today's time has passed.
        for (i in 0..7) {
            // DAY_OF_WEEK runs 1 (Sunday) to 7, so minus one indexes repeat from 0. Example:
            // Monday 9:00 with a Monday-only 8:30 reminder gives next Monday 8:30.
            if (calendar.timeInMillis > now && item.repeat[calendar.get(Calendar.DAY_OF_WEEK) - 1]) {
                return calendar.timeInMillis
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return -1
    }
}
