package com.zaldadex.daily.detail.weight

import app.ui.picker.WeightGoalListener
import health.HealthDataHolder

/** Saves a new start and goal weight (kg) and unit from the weight screen's reset goal dialog. */
class ResetGoalListener(val activity: WeightRecordActivity) : WeightGoalListener {
    override fun onConfirm(startWeight: Double, goalWeight: Double, unit: Int) {
        // The start weight is also recorded as a weight entry at the current time.
        HealthDataHolder.dailyHealthDataAdapter.recordWeight(startWeight, System.currentTimeMillis())
        HealthDataHolder.dailyHealthDataAdapter.setStartWeight(startWeight.toFloat())
        HealthDataHolder.dailyHealthDataAdapter.setGoalWeight(goalWeight.toFloat())
        HealthDataHolder.dailyHealthDataAdapter.setWeightUnit(unit)
        // Refreshed only after all four values are saved.
        activity.updateIndicatorProgress()
        activity.updateBmiView()
    }

    override fun onCancel() {}
}
