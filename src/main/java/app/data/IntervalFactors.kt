package app.data

/**
 * The drink reminder's timing, as fractions of the reminder interval: how early a drink counts for
 * the next slot, the least gap between two notifications, how late a missed one may still show,
 * and how many show a day. Type 0 is the plan's default.
 */
class IntervalFactors(val type: Int) {
    /**
     * Example: with a 60-minute interval, each factor of 0.5 gives 30 minutes.
     */
    fun drinkDelayFactor() = 0.5

    fun minShowGapFactor() = 0.5

    fun maxLateFactor() = 0.5

    fun maxReminderCount() = 20
}
