/*
 * Turns a bar's x value into a weekday label: the value is cut to an integer, moved toward 1..7,
 * and used as a one-based index into AppUtils.weekdayLabels.
 */
package androidx.appcompat.widget.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import date.DateHolder
import util.AppUtils

class WeekdayFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val date = DateHolder.date
        var dayOfWeek = (value + 1 - 1).toInt()
        // values outside 1..7 are shifted by one week
        if (dayOfWeek !in 1..7) {
            if (dayOfWeek < 1) {
                dayOfWeek = 7 - dayOfWeek
            } else if (dayOfWeek > 7) {
                // For example 9 becomes 2, which picks the second label.
                dayOfWeek -= 7
            }
        }

        return AppUtils.weekdayLabels[dayOfWeek - 1]
    }

}
