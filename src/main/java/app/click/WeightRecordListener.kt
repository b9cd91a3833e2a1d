package app.click

import app.ui.picker.ValueSelectionListener
import app.util.CommonUtils as DateUtil
import app.weight.HealthPreferences
import com.zaldadex.daily.detail.weight.WeightRecordActivity
import com.zaldadex.daily.view.weightchart.WeightChartLayout
import ixbelia.absworkout.abexercises.abs.R

/**
 * Saves the weight picked in the weight screen's picker (case 0 of ViewClickDispatcher) as that
 * screen's record button does, and redraws the screen. Missing from the first commit; written from
 * its caller and WeightRecordActivity.
 */
class WeightRecordListener(val activity: WeightRecordActivity) : ValueSelectionListener {
    override fun onValueSelected(value: Double, unit: Int, time: Long) {
        // The weight is saved before the unit, and the screen is then redrawn from the stored
        // values.
        HealthPreferences.saveWeightForDate(value, time)
        HealthPreferences.setWeightUnit(unit)
        activity.updateIndicatorProgress()
        activity.findViewById<WeightChartLayout>(R.id.weightChartLayout).setChartData(DateUtil.startOfDay(time))
        // Only a weight for today is synced to the cloud BMI; past days change local data only.
        if (DateUtil.startOfDay(time) == DateUtil.startOfDay(System.currentTimeMillis())) {
            activity.syncBmiToCloud(value.toFloat())
        }
        activity.updateBmiView()
    }

    override fun onCancel() {}
}
