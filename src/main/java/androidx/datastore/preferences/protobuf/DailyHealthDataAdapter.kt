package androidx.datastore.preferences.protobuf

/**
 * The weight data the Daily tab's weight card reads and writes (weights in kg, unit 1 = lb).
 */
interface DailyHealthDataAdapter {
    /**
     * Weights pass in kg whichever unit is set. The unit only says how they are shown, 1 for lb.
     */
    fun getWeightUnit(): Int
    fun getCurrentWeight(): Float
    fun getStartWeight(): Float
    fun getGoalWeight(): Float
    fun recordWeight(weight: Double, time: Long)
    fun setStartWeight(weight: Float)
    fun setGoalWeight(weight: Float)
    fun setWeightUnit(unit: Int)
}
