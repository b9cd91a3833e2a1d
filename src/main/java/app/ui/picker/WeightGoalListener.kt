/*
 * Receives a confirmed goal weight in both forms plus unit, or cancellation.
 */
package app.ui.picker

interface WeightGoalListener {
    fun onConfirm(displayWeight:Double, weightKg: Double, unitSystem: Int)
    fun onCancel()
}
