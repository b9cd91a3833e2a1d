/*
 * Receives the confirmed unit code with its label, or a cancellation.
 */
package app.ui.picker

interface UnitPickerListener {
    fun onConfirm(unit: Int, selectedUnitLabel: String)
    fun onCancel()
}
