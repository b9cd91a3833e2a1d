package com.zaldadex.daily.detail.weight

import app.ui.picker.HeightPickerListener
import app.weight.HealthPreferences

/** Saves the height picked on the weight screen (cm, with its unit) and shows the BMI. */
class HeightSelectListener(val activity: WeightRecordActivity, val oldUnit: Int) : HeightPickerListener {
    override fun onConfirm(unit: Int, heightCm: Double) {
        // The height is stored in cm whatever unit was picked; the unit is kept separately.
        HealthPreferences.setLastInputHeight(heightCm.toFloat())
        HealthPreferences.setHeightUnit(unit)
        activity.setupHeightButtons()
        activity.updateBmiView()
    }

    override fun onCancel() {}
}
