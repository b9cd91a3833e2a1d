package indicator

import androidx.viewpager.widget.ViewPager
import ixbelia.absworkout.abexercises.abs.view.NewUserGuideFlagView

/**
 * Moves the guide's step flags to the page shown.
 */
class FlagSyncListener(private val flagView: NewUserGuideFlagView) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * The page position is the flag index: one flag per page.
     */
    override fun onPageSelected(position: Int) {
        flagView.select(position)
    }
}
