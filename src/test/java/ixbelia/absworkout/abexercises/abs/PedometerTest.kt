package ixbelia.absworkout.abexercises.abs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bodyfat.guide.MainTabsFragment
import app.pedometer.PrefUtils
import com.zaldadex.pedometer.service.CounterService
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.activity.StepDetailActivity
import ixbelia.absworkout.abexercises.abs.view.DailyStepView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/** The Daily tab's steps card turns the step counter on; the service counts the step sensor's steps. */
@RunWith(RobolectricTestRunner::class)
class PedometerTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun stepsFromTheSensorShowOnTheCardAndInTheDetail() {
        // The device has a hardware step counter.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The feature flag and a registered TYPE_STEP_COUNTER sensor give the app a step counter
        // to find.
        shadowOf(context.packageManager).setSystemFeature("android.hardware.sensor.stepcounter", true)
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensors).addSensor(stepCounter)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(0).performClick()
        idle()
        val card = activity.findViewById<DailyStepView>(R.id.dailyStepView)

        // Counting is off: the card's button asks for a goal; OK turns counting on and starts the service.
        card.findViewById<View>(R.id.btn_unlock).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // OK on the goal dialog takes 6000 steps as the goal.
        assertEquals("/6000 steps", card.findViewById<TextView>(R.id.tv_total_step).text.toString())
        val started = shadowOf(activity.application).nextStartedService
        assertEquals(CounterService::class.java.name, started.component!!.className)

        // A walk: the counter (steps since boot) rises by 10 and then 30 steps, 20 seconds apart.
        val service = Robolectric.buildService(CounterService::class.java, started).create().startCommand(0, 1)
        idle()
        // saveThread may be null; joining it first lets the following idle run the record it hands
        // back.
        service.get().saveThread?.join()
        idle()
        // 1000 is the first reading and counts nothing; 1010 and 1040 add 10 + 30 = 40 steps.
        for (counter in listOf(1000, 1010, 1040)) {
            // Readings 20 s apart keep 10 or 30 steps well under the burst limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            val event = SensorEventBuilder.newBuilder(stepCounter, floatArrayOf(counter.toFloat()))
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build()
            shadowOf(sensors).sendSensorEventToListeners(event)
            idle()
            // A save runs on the service's own thread and hands its record back to the handler.
            service.get().saveThread?.join()
            idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Back in the app, the card shows the day's steps; a click opens the step detail with today's row.
        main.pause().resume()
        idle()
        // The card's step text ends in a space.
        assertEquals("40 ", card.findViewById<TextView>(R.id.tv_current_step).text.toString())
        card.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(StepDetailActivity::class.java.name, detail.component!!.className)
        val list = Robolectric.buildActivity(StepDetailActivity::class.java, detail).setup().get()
            .findViewById<ListView>(R.id.step_list)
        // Row 0 of the detail list is today.
        val today = list.adapter.getItem(0).toString()
        assertTrue(today, today.contains(": 40 steps"))
        service.destroy()
    }

    @Test
    fun aBurstNoWalkerCouldMakeIsDroppedAndCountingGoesOnFromThere() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).setSystemFeature("android.hardware.sensor.stepcounter", true)
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensors).addSensor(stepCounter)
        // The service is started by its class name alone, without the card.
        val intent = Intent().setClassName(context, PrefUtils.SERVICE_CLASS)
        val service = Robolectric.buildService(CounterService::class.java, intent).create().startCommand(0, 1)
        idle()
        fun counter(value: Int, afterSeconds: Long) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(afterSeconds))
            val event = SensorEventBuilder.newBuilder(stepCounter, floatArrayOf(value.toFloat()))
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build()
            shadowOf(sensors).sendSensorEventToListeners(event)
            idle()
        }
        // The first reading only sets where counting starts.
        counter(1000, 20)
        // 500 steps in one second (faster than 50 ms a step): not walking, nothing is counted.
        counter(1500, 1)
        assertEquals(0, service.get().stepInfo.totalSteps)
        // The next steps count from the dropped burst's counter.
        counter(1510, 20)
        // Counting goes on from the dropped burst: 1510 - 1500 = 10, not 1510 - 1000 = 510.
        assertEquals(10, service.get().stepInfo.totalSteps)
        service.destroy()
    }
}
