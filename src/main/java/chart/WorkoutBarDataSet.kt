package chart

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * The bars of WorkoutChartView: one per day 1..7. Days from minIndex to maxIndex are drawn in the
 * data colour, the others in emptyColor; highlightIndex is the day whose label and bottom indicator
 * stand out. A shadow set (isShadow) is the target row drawn behind the data.
 */
class WorkoutBarDataSet(values: List<BarEntry>, label: String, val isShadow: Boolean = false) :
    BarDataSet(values, label) {
    /**
     * 0 is transparent, so empty days do not show until a colour is set.
     */
    var emptyColor = 0
    var showBottomIndicator = true
    var showHighlight = true
    /**
     * With both left at 0 only x 0 is in range, so days 1..7 all take emptyColor.
     */
    var minIndex = 0f
    var maxIndex = 0f
    var highlightIndex = 0f
}
