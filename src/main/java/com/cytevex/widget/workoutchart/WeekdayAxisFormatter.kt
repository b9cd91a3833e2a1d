/*
 * Maps a chart x value to a weekday label: x values 1 to 7 index weekdayLabels 0 to 6, so 3f gives
 * the third label.
 */
package com.cytevex.widget.workoutchart

import com.github.mikephil.charting.formatter.ValueFormatter

import util.AppUtils

class WeekdayAxisFormatter  : ValueFormatter() {
    override fun getFormattedValue(value: Float): String? {
        return AppUtils.weekdayLabels[value.toInt() - 1]
    }
}
