package app.workout

import com.google.android.material.appbar.AppBarLayout
import model.WorkoutHeaderInfo

/**
 * Fades the header's title as the app bar collapses and shows the day's name in the toolbar
 * once it is fully collapsed.
 */
class AppBarOffsetListener(private val activity: BaseToolbarActivity, private val info: WorkoutHeaderInfo) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        val range = appBar.totalScrollRange
        // A zero range would divide by zero; nothing changes then.
        if (range <= 0) return
        // Offset -range/2 gives alpha 0.5; fully collapsed gives 0.
        activity.headerTitle2.alpha = 1f - Math.abs(verticalOffset).toFloat() / range
        activity.supportActionBar?.title = if (Math.abs(verticalOffset) >= range) info.dayName else ""
    }
}
