/*
 * Saves a weight chosen in the picker with its unit and redraws the fragment's weight card.
 * syncCardData runs only when the reading falls on today by CommonUtils.startOfDay, so a
 * back-dated entry does not start it.
 */
package app.util

import androidx.activity.d0_2
import health.HealthDataHolder
import app.ui.picker.ValueSelectionListener

class WeightSaveListener(val fragment: DailyFragment) : ValueSelectionListener {

    override fun onCancel() {

    }

    override fun onValueSelected(
        value: Double,
        unit: Int,
        time: Long
    ) {
        HealthDataHolder.dailyHealthDataAdapter.recordWeight(value, time)
        HealthDataHolder.dailyHealthDataAdapter.setWeightUnit(unit)
        fragment.apply {
            refreshWeightCard()
            if (CommonUtils.startOfDay(time) == CommonUtils.startOfDay(System.currentTimeMillis())) {
                syncCardData()
            }
            d0_2.W(requireActivity(),"weight_update_save","")
        }
    }
}
