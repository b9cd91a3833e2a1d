package app.ui.picker

/**
 * Told what the weight picker chose: value in kg, the unit shown (1 = lb, 0 = kg) and the day.
 */
interface ValueSelectionListener {
    /**
     * value is in kg even when unit is 1; time is the record date in millis.
     */
    fun onValueSelected(value: Double, unit: Int, time: Long)
    fun onCancel()
}
