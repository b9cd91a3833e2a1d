/*
 * run reads the cutout insets from the decor view and sets each of the four guidelines from them.
 * A guideline missing from the fragment's view is skipped.
 */
package screen

import android.view.View
import androidx.constraintlayout.widget.Guideline
import app.action.BaseActionFragment
import ixbelia.absworkout.abexercises.abs.R

/** Type 3 (ready screen), type 1 (do-action screen): moves the screen's cutout guidelines in by the display cutout's safe insets. */
class ImmersiveRunnable(private val type: Int, private val decorView: View, private val fragment: BaseActionFragment) : Runnable {

    override fun run() {
        // A run after the fragment was removed stops here.
        if (!fragment.isAdded) return
        // Null when the view is not attached or the display has no cutout; every guideline then
        // goes to 0.
        val cutout = decorView.rootWindowInsets?.displayCutout
        (fragment.findView(R.id.cutout_line_left) as? Guideline)?.setGuidelineBegin(cutout?.safeInsetLeft ?: 0)
        (fragment.findView(R.id.cutout_line_right) as? Guideline)?.setGuidelineEnd(cutout?.safeInsetRight ?: 0)
        (fragment.findView(R.id.cutout_line_top) as? Guideline)?.setGuidelineBegin(cutout?.safeInsetTop ?: 0)
        (fragment.findView(R.id.cutout_line_bottom) as? Guideline)?.setGuidelineEnd(cutout?.safeInsetBottom ?: 0)
    }
}
