package callbacks

import androidx.viewpager.widget.ViewPager
import app.binding.ViewPagerGuideBinding
import ixbelia.absworkout.abexercises.abs.ui.activity.NewUserGuideActivity

/**
 * Keeps the guide's page counter and its next button in step with the page shown.
 */
class GuidePageChangeListener(
    private val binding: ViewPagerGuideBinding,
    private val activity: NewUserGuideActivity
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // Stored first, so updateButton sees the new page if it reads currentPage.
        activity.currentPage = position
        activity.updateButton(position)
    }
}
