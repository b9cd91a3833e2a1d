package ixbelia.absworkout.abexercises.abs

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import app.data.DrinkStore
import app.waterplan.WaterPlan
import com.zaldadex.workout.waterplan.activity.DrinkReminderActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkDetailActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.drink.settings.DrinkSettingFragment
import com.zaldadex.workout.waterplan.activity.WaterPlanActivity
import org.robolectric.shadows.ShadowDialog
import prefs.DrinkPrefs
import androidx.test.core.app.ApplicationProvider
import app.waterplan.WaterConfig
import com.chibatching.kotpref.Kotpref
import com.zaldadex.workout.waterplan.data.WaterData
import ixbelia.absworkout.abexercises.abs.ui.activity.DrinkWaterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: the test sets up the one library the water tracker needs itself.
@Config(application = android.app.Application::class)
class WaterTest {

    @Test
    fun drinksAddUpToTheTarget() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Kotpref.init(context)
        val target = WaterConfig().targetCups()
        // Each launch of the drink screen adds one cup, so the n-th launch shows n cups.
        for (cup in 1..target) {
            val activity = Robolectric.buildActivity(DrinkWaterActivity::class.java).setup().get()
            assertEquals("$cup/$target cups", activity.tvDrinking.text.toString())
            // The finish views show only once the target is reached.
            val finished = if (cup >= target) View.VISIBLE else View.GONE
            assertEquals(finished, activity.ivFinish.visibility)
            activity.finish()
        }
        assertEquals(target, WaterData.todayCups(context))
    }

    /** Turning the screen recreates it: the cup it added is not added again. */
    @Test
    fun recreatedDrinkScreenAddsNoCup() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Kotpref.init(context)
        val target = WaterConfig().targetCups()
        // The cups database is kept for the whole run, so earlier tests' cups may be in it.
        val cups = WaterData.todayCups(context) + 1
        // The first creation adds the cup; recreate must not add a second, so the count is exactly
        // one above what was stored.
        val activity = Robolectric.buildActivity(DrinkWaterActivity::class.java).setup().recreate().get()
        assertEquals("$cups/$target cups", activity.tvDrinking.text.toString())
        assertEquals(cups, WaterData.todayCups(context))
    }

    @Test
    fun settingsChangeTheUnitAndTarget() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Kotpref.init(context)
        val activity = Robolectric.buildActivity(WaterPlanActivity::class.java).setup().get()
        // commitNow, so the fragment's views exist before they are looked up.
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, DrinkSettingFragment()).commitNow()
        val target = activity.findViewById<TextView>(R.id.wp_drink_setting_target_unit_tv)
        assertEquals("2000 ml", target.text.toString())
        // The unit picker: the second entry is fl oz, and the target follows it.
        activity.findViewById<View>(R.id.ll_drink_setting_capacity_tv).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        assertEquals(1, DrinkPrefs.capacityMode)
        assertEquals("64 fl oz", target.text.toString())
    }

    /** The reminders' start time picked in the water settings is saved, shown, and the reminder alarm moves to it. */
    @Test
    fun pickedStartTimeMovesTheReminder() = atLocalTime(12, 10) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Kotpref.init(context)
        // Reminders on, so the new start time reschedules the alarm asserted below.
        DrinkPrefs.enabled = true
        val activity = Robolectric.buildActivity(WaterPlanActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, DrinkSettingFragment()).commitNow()
        activity.findViewById<View>(R.id.ll_drink_setting_reminder_start).performClick()
        val picker = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker.updateTime(15, 0)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the dialog's confirm before the saved values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(15, DrinkPrefs.startHour)
        assertEquals("15:00", activity.findViewById<TextView>(R.id.wp_drink_reminder_start_hours_tv).text.toString())
        // single(): choosing a new start time leaves one alarm, not one per schedule.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // At 12:10 with the window starting at 15, the first slot is 15:00 today.
        assertEquals(today(15), alarm.triggerAtMs)
        // The preferences object outlives the test: the other tests expect the default window.
        DrinkPrefs.clear()
    }

    /** Runs [block] with the local clock near [hour]:[minute] today (the reminder slots are local times). */
    private fun atLocalTime(hour: Int, minute: Int, block: () -> Unit) {
        val saved = TimeZone.getDefault()
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val utcMinutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)
        // The offset is the wanted local minutes minus the current UTC minutes, in ms. At 09:30
        // UTC, 12:10 gives 730 - 570 = 160 min = 9,600,000 ms; at 20:00 UTC it is 730 - 1200 =
        // -470 min. Seconds are not aligned, so the clock is only near the time.
        TimeZone.setDefault(SimpleTimeZone((hour * 60 + minute - utcMinutes) * 60_000, "test"))
        // The old default zone comes back even when an assertion fails, so later tests never run
        // in the shifted zone.
        try { block() } finally { TimeZone.setDefault(saved) }
    }

    /**
     * This reads the default zone, so it must be called inside atLocalTime to agree with the code
     * under test. today(12, -1) is yesterday 12:00:00.000.
     */
    private fun today(hour: Int, days: Int = 0): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun dueReminderPostsItsNotificationAndOpensTheReminderScreen() = atLocalTime(12, 10) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Kotpref.init(context)
        // The water module on (hourly, 08:00-22:00), started as App.onCreate starts it.
        DrinkPrefs.enabled = true
        val reminder = WaterPlan.get(context).reminder()
        reminder.start()
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // At 12:10 on an hourly plan the next slot is 13:00.
        assertEquals(today(13), alarm.triggerAtMs)

        // The plan began a day ago: the 12:00 slot is due. The alarm goes off.
        DrinkStore.firstReminderTime = today(12, -1)
        // The pending intent is sent directly, as the alarm firing would send it.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(100)
        val open = shadowOf(notification.contentIntent).savedIntent
        // The notification's tap intent must resolve to the detail screen.
        assertEquals(DrinkDetailActivity::class.java.name, context.packageManager.resolveActivity(open, 0)?.activityInfo?.name)
        // With the app in the background the reminder screen opens too; its drink button adds a drink.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(DrinkReminderActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(DrinkReminderActivity::class.java, started).setup().get()
        screen.binding.drinkButton.performClick()
        // The drink button starts the same action as the notification and closes the reminder
        // screen.
        assertEquals(open.action, shadowOf(screen).nextStartedActivity.action)
        assertTrue(screen.isFinishing)
    }

    /** The next reminder slot: hourly in the window, a drink just before a slot skips it, a window under 6 hours is 08:00-22:00. */
    @Test
    fun nextReminderKeepsToTheWindowAndTheLastDrink() = atLocalTime(12, 40) {
        Kotpref.init(ApplicationProvider.getApplicationContext())
        val reminder = WaterPlan.get(ApplicationProvider.getApplicationContext()).reminder()
        assertEquals(today(13), reminder.getNextAlertTime())
        DrinkPrefs.startHour = 14
        assertEquals(today(14), reminder.getNextAlertTime())
        DrinkPrefs.startHour = 2; DrinkPrefs.endHour = 10
        // 02-10 is 8 hours and 12:40 is past its end, so the next slot is 02:00 tomorrow.
        assertEquals(today(2, 1), reminder.getNextAlertTime())
        DrinkPrefs.startHour = 10; DrinkPrefs.endHour = 14
        // 10-14 is only 4 hours, under 6, so the 08:00-22:00 window applies and 13:00 is next.
        assertEquals(today(13), reminder.getNextAlertTime())
        // A cup at 12:40, within half an interval of 13:00: the reminder moves to 14:00.
        reminder.recordDrink()
        assertEquals(today(14), reminder.getNextAlertTime())
    }
}
