package app.bodyfat.guide

import android.content.res.Configuration
import android.view.View

/** Hides the rest screen's ad area in landscape; in portrait shows it when it holds an ad. */
class AdLayoutTask(private val fragment: RestFragment, private val orientation: Int) : Runnable {

    override fun run() {
        // The task runs posted and may come after the fragment has left its activity; then nothing
        // is touched.
        if (!fragment.isAdded) return
        val layout = fragment.nativeAdLayout ?: return
        layout.visibility = if (orientation == Configuration.ORIENTATION_LANDSCAPE || layout.childCount == 0) View.GONE else View.VISIBLE
    }
}
