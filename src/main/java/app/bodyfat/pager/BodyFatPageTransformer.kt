package app.bodyfat.pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Shrinks the body-fat figures beside the current one, so the middle one stands out.
 */
class BodyFatPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The position is clamped at 1. The centre page keeps scale 1.0, a page half off screen
        // gets 0.9, and neighbours further out get 0.8.
        val scale = 1f - 0.2f * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
    }
}
