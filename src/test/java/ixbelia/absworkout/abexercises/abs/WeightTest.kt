package ixbelia.absworkout.abexercises.abs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import app.bodyfat.guide.DetailFragment
import app.bodyfat.guide.MainTabsFragment
import app.ui.picker.HeightPickerDialog
import app.ui.picker.WeightGoalDialog
import app.ui.picker.WeightPickerDialog
import app.fit.WeightInfo
import app.weight.WeightRecords
import app.weight.HealthPreferences
import com.cytevex.widget.bmi.BMIView
import com.zaldadex.daily.view.IndicatorProgressView
import com.zaldadex.daily.detail.weight.WeightRecordActivity
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The weight goal set on the Daily tab, a weight and a height recorded on the weight screen, the BMI. */
@RunWith(RobolectricTestRunner::class)
class WeightTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun recordedWeightAndHeightShowBmiAndDailyCard() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MainTabsFragment
        tabs.bottomBar.getChildAt(0).performClick()
        idle()
        // Only the selected tab's fragment is visible.
        val daily = tabs.childFragmentManager.fragments.single { it.isVisible } as DetailFragment
        val root = daily.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.weightEmptyLayout).visibility)

        // The goal dialog: start weight, then goal weight, each confirmed.
        root.findViewById<View>(R.id.btnSetGoal).performClick()
        val goal = ShadowDialog.getLatestDialog() as WeightGoalDialog
        goal.findViewById<View>(R.id.btnPositive1)!!.performClick()
        goal.findViewById<View>(R.id.btnPositive2)!!.performClick()
        idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.weightLayout).visibility)

        // The weight card opens the weight screen.
        daily.mLoseWeightCard.performClick()
        // The weight screen is built from the recorded intent, so it gets the same extras as a
        // real launch.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WeightRecordActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(WeightRecordActivity::class.java, started).setup().get()

        // Record 70.x in the shown unit.
        screen.findViewById<View>(R.id.btnRecord).performClick()
        val record = ShadowDialog.getLatestDialog() as WeightPickerDialog
        record.findViewById<NumberPickerView>(R.id.integerPicker)!!.value = record.integerValues.indexOf("70")
        record.findViewById<View>(R.id.btnPositive)!!.performClick()
        idle()
        val kg = record.weight
        // Unit 1 is lb: 70 lb is 70 × 0.45359237 = 31.75 kg. The 0.5 tolerance covers whatever the
        // decimal picker holds.
        val expectedKg = if (record.currentUnit == 1) 70.0 * 0.45359237 else 70.0
        assertEquals(expectedKg, kg, 0.5)
        // The last input weight is kept in kg, whatever unit is shown.
        assertEquals(kg.toFloat(), HealthPreferences.getLastInputWeight(), 0.01f)

        // The height picker opens at 170 cm when none is stored; confirming it gives the BMI.
        screen.findViewById<View>(R.id.btnCalBmi).performClick()
        val height = ShadowDialog.getLatestDialog() as HeightPickerDialog
        height.findViewById<View>(R.id.btnPositive)!!.performClick()
        idle()
        // 170 cm, or the nearest height in ft-in (167.6 cm) when that is the height unit.
        val cm = HealthPreferences.getLastInputHeight()
        // 170 cm, or 66 × 2.54 = 167.64 cm in ft-in; a tolerance of 3 accepts both.
        assertEquals(170f, cm, 3f)
        // BMI is kg over metres squared: 70 kg at 1.70 m is 70 / 2.89 = 24.2.
        val bmi = (kg / (cm / 100.0 * cm / 100.0)).toFloat()
        assertEquals(bmi, screen.findViewById<BMIView>(R.id.bmiView).bmiValue, 0.1f)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvEditHeight).visibility)

        // Back on the Daily tab the weight card shows the recorded weight.
        screen.finish()
        daily.refreshData()
        val shown = root.findViewById<TextView>(R.id.tvCurWeight).text.toString().toDouble()
        // The card shows the picked number in lb mode and the kg value otherwise.
        assertEquals(if (record.currentUnit == 1) 70.0 else kg, shown, 0.15)
    }

    @Test
    fun unitPickersConvertAndResetGoalReplacesGoal() {
        HealthPreferences.setLastInputHeight(0f) // no height yet, whichever test ran first
        val screen = Robolectric.buildActivity(WeightRecordActivity::class.java).setup().get()
        fun NumberPickerView.pick(index: Int) = smoothScrollToValue(value, index, true)
        fun picked(d: android.app.Dialog) =
            d.findViewById<NumberPickerView>(R.id.integerPicker)!!.contentByCurrValue + " " +
                d.findViewById<NumberPickerView>(R.id.decimalPicker)!!.contentByCurrValue

        // 70.0 kg switched to lbs shows 154.3; saved, the screen shows it in lbs.
        screen.findViewById<View>(R.id.btnRecord).performClick()
        val record = ShadowDialog.getLatestDialog() as WeightPickerDialog
        record.findViewById<NumberPickerView>(R.id.unitPicker)!!.pick(0)
        record.findViewById<NumberPickerView>(R.id.integerPicker)!!.pick(record.integerValues.indexOf("70"))
        record.findViewById<NumberPickerView>(R.id.decimalPicker)!!.pick(record.decimalValues.indexOf(".0"))
        // Reads 70.0 kg from the pickers before the unit changes, so that value is the one
        // converted: 70 / 0.45359237 = 154.32 lb, shown as "154 .3".
        record.readPickerValue()
        record.findViewById<NumberPickerView>(R.id.unitPicker)!!.pick(1)
        assertEquals("154 .3", picked(record))
        record.findViewById<View>(R.id.btnPositive)!!.performClick()
        idle()
        // The unit becomes lb, while the stored weight stays 70 kg.
        assertEquals(1, HealthPreferences.getWeightUnit())
        assertEquals(70f, HealthPreferences.getLastInputWeight(), 0.05f)
        assertEquals(154.3f, screen.findViewById<IndicatorProgressView>(R.id.indicatorProgressView).currentValue, 0.05f)

        // 170 cm switched to ft-in shows 5 ft 6 in; saved, the height is 5 ft 6 in in cm.
        screen.findViewById<View>(R.id.btnCalBmi).performClick()
        val height = ShadowDialog.getLatestDialog() as HeightPickerDialog
        height.findViewById<NumberPickerView>(R.id.unitPicker)!!.pick(0)
        assertEquals("170 .0", picked(height))
        height.findViewById<NumberPickerView>(R.id.unitPicker)!!.pick(1)
        // 170 cm is 66.9 in; the picker shows 5 ft 6 in, that is 66 in.
        assertEquals("5 6", picked(height))
        height.findViewById<View>(R.id.btnPositive)!!.performClick()
        idle()
        assertEquals(3, HealthPreferences.heightUnit)
        // Saving the ft-in pick stores 66 × 2.54 = 167.64 cm.
        assertEquals(66 * 2.54f, HealthPreferences.getLastInputHeight(), 0.05f)

        // The reset goal menu opens the goal dialog; confirming replaces start and goal.
        HealthPreferences.weightStart = 80f
        HealthPreferences.weightGoal = 60f
        screen.getToolbar().menu.performIdentifierAction(R.id.action_reset_goal, 0)
        val goal = ShadowDialog.getLatestDialog() as WeightGoalDialog
        goal.findViewById<View>(R.id.btnPositive1)!!.performClick()
        goal.findViewById<View>(R.id.btnPositive2)!!.performClick()
        idle()
        // Confirming without changes keeps the 80 kg start (176.4 lb).
        assertEquals(80f, HealthPreferences.weightStart, 0.06f)
        assertEquals(goal.goalWeight.toFloat(), HealthPreferences.weightGoal, 0.06f)
        // The proposed goal is 176.4 - 5 = 171.4 lb, about 77.7 kg, inside this range.
        assertTrue(HealthPreferences.weightGoal in 70f..79.9f)
        // The goal step proposes start - 5 lb (176.4 - 5); stored in kg to 0.1, it shows within 0.1 lb.
        assertEquals(171.4f, screen.findViewById<IndicatorProgressView>(R.id.indicatorProgressView).endValue, 0.15f)
    }

    /** A weight saved for three days ago, then a Fit weight from yesterday: yesterday's is the current weight. */
    @Test
    fun newerFitWeightAfterAnEarlierDayBecomesCurrent() {
        HealthPreferences.lastInputWeightTime = 0L // no weight yet, whichever test ran first
        // One day in ms: 86,400,000.
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        HealthPreferences.saveWeightForDate(70.0, now - 3 * day)
        WeightRecords.recordDailyWeight(WeightInfo(72f, now - day))
        // Yesterday's Fit weight is newer than the entry three days back, so it becomes the last
        // input weight.
        assertEquals(72f, HealthPreferences.getLastInputWeight(), 0.01f)
    }
}
