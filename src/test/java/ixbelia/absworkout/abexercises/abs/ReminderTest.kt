/*
 * Checks the reminder pipeline from stored ReminderItem objects to the system. nextFireTime picks
 * the next moment a reminder is due. Saving an item and calling ReminderScheduler.schedule
 * produces an AlarmManager alarm whose PendingIntent posts a notification. The ReminderActivity
 * list writes a switched-off reminder back and reschedules the rest. Each test uses Robolectric's
 * shadow AlarmManager and NotificationManager, finding the workout alarm by its "type" extra, and
 * the @Before step clears ActionConfig.reminderCache so each test reads its own preferences.
 */
package ixbelia.absworkout.abexercises.abs

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pedometer.ReminderScheduler
import com.android.utils.reminder.ReminderItem
import com.zaldadex.workout.framework.feature.reminder.ReminderActivity
import config.ActionConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminder.ReminderHelper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    /** The saved list is cached in a static that outlives each test's preferences. */
    @Before
    fun freshCache() { ActionConfig.reminderCache = null }

    /**
     * Builds an epoch time in June 2024 in the default time zone, with seconds and milliseconds
     * zeroed so it can equal nextFireTime's result exactly.
     */
    private fun time(day: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(2024, Calendar.JUNE, day, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 2 June 2024 is a Sunday: a Monday-only 10:00 reminder fires the next morning. */
    @Test
    fun nextFireTimeKeepsToRepeatDays() {
        // repeat is indexed from Sunday at 0, so Calendar.MONDAY (2) minus 1 marks Monday's slot
        // after every day is cleared.
        val monday = ReminderItem(10, 0).apply { repeat.fill(false); repeat[Calendar.MONDAY - 1] = true }
        assertEquals(time(3, 10, 0), ReminderHelper.nextFireTime(monday, time(2, 12, 0)))
        // At 09:00 on the Monday itself, the fire time is later that same day.
        assertEquals(time(3, 10, 0), ReminderHelper.nextFireTime(monday, time(3, 9, 0)))
        // A fire time equal to the given time is not returned: at 10:00 sharp the next one is the
        // following Monday, the 10th.
        assertEquals(time(10, 10, 0), ReminderHelper.nextFireTime(monday, time(3, 10, 0)))
        // A fresh ReminderItem fires on this Sunday, so its default repeat includes that day, and
        // 12:30 is still ahead of 12:00.
        assertEquals(time(2, 12, 30), ReminderHelper.nextFireTime(ReminderItem(12, 30), time(2, 12, 0)))
        // -1 means there is no fire time, both for a reminder switched off and for one with no
        // repeat day.
        assertEquals(-1L, ReminderHelper.nextFireTime(ReminderItem(12, 30).apply { isSelected = false }, time(2, 12, 0)))
        assertEquals(-1L, ReminderHelper.nextFireTime(ReminderItem(12, 30).apply { repeat.fill(false) }, time(2, 12, 0)))
    }

    /** What the first-reminder screen's Set does: save, schedule; the alarm firing posts the notification. */
    @Test
    fun setReminderSchedulesAlarmThatPostsNotification() {
        val context = RuntimeEnvironment.getApplication()
        val now = Calendar.getInstance()
        // The % 24 wraps past midnight: at 23:40 the reminder is set to 01:15, and nextFireTime
        // places it on the next day.
        val item = ReminderItem((now.get(Calendar.HOUR_OF_DAY) + 2) % 24, 15)
        ReminderHelper.save(context, item, true)
        ReminderScheduler.schedule(context)
        assertEquals(1, ReminderHelper.getReminders(context, false).size)

        // Only an alarm whose PendingIntent carries type TYPE_WORKOUT matches, so any other alarm
        // the scheduler sets is ignored.
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val alarm = alarms.firstOrNull {
            shadowOf(it.operation).savedIntent.getIntExtra("type", -1) == ReminderScheduler.TYPE_WORKOUT
        }
        assertNotNull(alarm)
        val expected = ReminderHelper.nextFireTime(item, System.currentTimeMillis())
        // Both times are compared in whole minutes (divided by 60,000 ms), since expected is
        // computed from a later clock reading than the scheduling.
        assertEquals(expected / 60_000, alarm!!.triggerAtMs / 60_000)

        // Sending the PendingIntent does what the alarm firing would; idling the main looper lets
        // its receiver run and post the notification.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        // "android.title" is the notification's title extra; the content intent must be set so
        // that tapping the notification opens something.
        assertEquals(context.getString(R.string.reminder_notification_title),
            notifications[0].extras.getCharSequence("android.title").toString())
        assertNotNull(notifications[0].contentIntent)
    }

    /** The reminder list opened from its intent shows each reminder with its days; a switch turned off is stored off. */
    @Test
    fun reminderListSwitchesOneOff() {
        val context = RuntimeEnvironment.getApplication()
        val monday = ReminderItem(7, 5).apply { repeat.fill(false); repeat[Calendar.MONDAY - 1] = true }
        ReminderHelper.saveReminders(context, listOf(ReminderItem(20, 30), monday))
        val list = Robolectric.buildActivity(ReminderActivity::class.java, Intent(context, ReminderActivity::class.java))
            .setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        // Idling lets the RecyclerView lay out its rows, so childCount counts them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.childCount)
        // The first row is 07:05 although it was saved second, so the list does not show reminders
        // in saved order.
        val first = list.getChildAt(0)
        assertEquals("07:05", first.findViewById<TextView>(R.id.select_time).text.toString())
        assertEquals("Monday", first.findViewById<TextView>(R.id.select_day).text.toString())

        // Row 1 is therefore the 20:30 reminder, and clicking its isSelected view turns it off.
        list.getChildAt(1).findViewById<View>(R.id.isSelected).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sorting by hour puts 07:05 first and 20:30 second, whatever order the list is stored in.
        val stored = ReminderHelper.getReminders(context, false).sortedBy { it.hour }
        assertTrue(stored[0].isSelected)
        assertFalse(stored[1].isSelected)
        // only the Monday reminder is left to fire
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.getIntExtra("type", -1) == ReminderScheduler.TYPE_WORKOUT
        }
        assertEquals(ReminderHelper.nextFireTime(monday, System.currentTimeMillis()) / 60_000, alarm.triggerAtMs / 60_000)
    }
}
