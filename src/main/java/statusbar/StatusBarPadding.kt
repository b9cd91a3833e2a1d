package statusbar

import android.view.View
import androidx.activity.d0_2

/**
 * Pads the view down by the status bar's height (and grows a fixed height by as much), so its
 * content sits below the status bar when the layout runs under it.
 */
fun View.addStatusBarPadding() {
    val height = d0_2.A(context)
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
    layoutParams?.let {
        // Only fixed heights grow. MATCH_PARENT and WRAP_CONTENT are negative, and they stay
        // unchanged, as does zero.
        if (it.height > 0) it.height += height
        layoutParams = it
    }
}
