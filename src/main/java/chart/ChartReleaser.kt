package chart

import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.BarChart

/**
 * Lets go of what a chart layout's bar charts hold (selection listener, marker) when the screen
 * goes away.
 */
object ChartReleaser {
    fun release(view: View) {
        // Only bar charts are released; other non-group views are left alone.
        if (view is BarChart) {
            view.setOnChartValueSelectedListener(null)
            view.setMarker(null)
        } else if (view is ViewGroup) {
            // Walks every child, so bar charts nested at any depth are released.
            for (i in 0 until view.childCount) release(view.getChildAt(i))
        }
    }
}
