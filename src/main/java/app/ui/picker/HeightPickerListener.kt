package app.ui.picker

// unit is 0 (cm) or 3 (ft · in)
// heightCm is height in cm (metric units)
interface HeightPickerListener {
    /**
     * heightCm is in cm whatever unit the user picked.
     */
    fun onConfirm(unit: Int, heightCm: Double)
    fun onCancel()
}
