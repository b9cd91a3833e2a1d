package tasks

import android.view.View
import app.bodyfat.guide.RestFragment
import ixbelia.absworkout.abexercises.abs.R

/** Type 3: moves the rest screen's top cutout line down by the display cutout's top inset. */
class DecorViewTask(private val type: Int, private val decorView: View, private val fragment: RestFragment) : Runnable {

    override fun run() {
        // The fragment may have left its activity before this runs, and then there is nothing to
        // update.
        if (!fragment.isAdded) return
        val line = fragment.findView(R.id.cutout_line_top) ?: return
        // A view not yet attached, or a display without a cutout, gets height 0.
        line.layoutParams.height = decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        line.requestLayout()
    }
}
