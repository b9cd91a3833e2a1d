/*
 * Me-tab fragment that, when WorkoutPrefs.tabTitle is 1, adds a navigation icon whose clicks go to
 * an ActionClickListener, and that forwards item clicks only while the fragment is ready.
 */
package app.bodyfat.guide

import androidx.appcompat.widget.Toolbar
import app.base.ActionClickListener
import app.me.MeFragment
import ixbelia.absworkout.abexercises.abs.R
import workout.config.WorkoutPrefs

class ToolbarFragment : MeFragment() {
    override fun setupToolbar() {
        super.setupToolbar()
        if (WorkoutPrefs.tabTitle == 1) {
            toolbar?.setNavigationIcon(R.drawable.ic_toolbar_nav)
            toolbar?.setNavigationOnClickListener(ActionClickListener(this))
        }
    }

    override fun onItemClick(id: Int) {
        if (!isReady()) {
            return
        }
        super.onItemClick(id)
    }
}
