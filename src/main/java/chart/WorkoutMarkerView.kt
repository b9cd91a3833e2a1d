/*
 * Fills the bubble a chart shows for a selected entry. refreshContent writes the entry's y into
 * the text view before the library lays the marker out, and setMarkerColor can replace the
 * layout's background.
 */
package chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import ixbelia.absworkout.abexercises.abs.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The bubble above WorkoutChartView's selected bar: its value, whole or with one decimal.
 */
class WorkoutMarkerView(context: Context) : MarkerView(context, R.layout.layout_workout_marker_view) {
    var supportDecimal = false
    private val tvMarker: TextView = findViewById(R.id.tvMarker)

    /** 0 (not set) keeps the layout's colour. */
    fun setMarkerColor(color: Int) {
        if (color != 0) tvMarker.setBackgroundColor(color)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val value = e?.y ?: 0f
        // A null entry shows 0. With supportDecimal, 12.46 reads "12.5" with the locale's
        // separator; without it, roundToInt gives "12".
        tvMarker.text = if (supportDecimal) String.format(Locale.getDefault(), "%.1f", value) else value.roundToInt().toString()
        super.refreshContent(e, highlight)
    }
}
