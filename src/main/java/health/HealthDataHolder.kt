/*
 * The daily cards read the weight unit and the current, start and goal weights through one
 * replaceable adapter and write them back through it. Callers that read the field after a swap use
 * the new adapter.
 */
package health

import androidx.datastore.preferences.protobuf.DailyHealthDataAdapter
import app.weight.HealthPreferences

/**
 * Holds the weight data adapter the daily cards use; by default it reads and writes the app's
 * health preferences.
 */
object HealthDataHolder {
    /**
     * JvmField lets Java read and assign this as a plain static field.
     */
    @JvmField
    var dailyHealthDataAdapter: DailyHealthDataAdapter = object : DailyHealthDataAdapter {
        override fun getWeightUnit(): Int = HealthPreferences.getWeightUnit()
        // The current weight is the last one entered, not a lookup by date.
        override fun getCurrentWeight(): Float = HealthPreferences.getLastInputWeight()
        override fun getStartWeight(): Float = HealthPreferences.weightStart
        override fun getGoalWeight(): Float = HealthPreferences.weightGoal
        // The weight is stored together with the time it is recorded for.
        override fun recordWeight(weight: Double, time: Long) = HealthPreferences.saveWeightForDate(weight, time)
        override fun setStartWeight(weight: Float) { HealthPreferences.weightStart = weight }
        override fun setGoalWeight(weight: Float) { HealthPreferences.weightGoal = weight }
        override fun setWeightUnit(unit: Int) = HealthPreferences.setWeightUnit(unit)
    }
}
