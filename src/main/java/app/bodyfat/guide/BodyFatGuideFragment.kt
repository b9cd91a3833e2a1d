/*
 * Shows a pager of nine body-fat images from which the user picks a level. initData attaches the
 * lazily built adapter to the pager. Each page selection updates the adapter's ratio and the
 * label, and stores a fitness level and a workout plan in WorkoutSp. The pager starts on page 4,
 * and touches on the root view go to a TouchForwarder built from the same binding.
 */
package app.bodyfat.guide

import android.annotation.SuppressLint
import androidx.activity.d0_2
import androidx.viewpager.widget.ViewPager
import delegate.ViewBindingDelegate
import app.binding.PagerBinding
import app.download.ProgressRanges
import app.bodyfat.pager.BodyFatPageTransformer
import app.bodyfat.pager.BodyFatPagerAdapter
import strings.StringDecoder
import app.utils.dp
import com.zaldadex.workout.framework.data.WorkoutSp
import ixbelia.absworkout.abexercises.abs.R

class BodyFatGuideFragment : BaseFragment() {

    /**
     * Page positions index both this list and ProgressRanges.getRanges(), so the two lists must
     * stay in the same order.
     */
    private val bodyFatImages = lazy {
        listOf(
            R.drawable.img_bodyfat_04,
            R.drawable.img_bodyfat_09,
            R.drawable.img_bodyfat_14,
            R.drawable.img_bodyfat_19,
            R.drawable.img_bodyfat_24,
            R.drawable.img_bodyfat_29,
            R.drawable.img_bodyfat_34,
            R.drawable.img_bodyfat_39,
            R.drawable.img_bodyfat_44
        )
    }

    private val pagerAdapter: Lazy<BodyFatPagerAdapter> = lazy {
        BodyFatPagerAdapter(activity, bodyFatImages.value)
    }

    private val binding by ViewBindingDelegate { fragment: BodyFatGuideFragment ->
        PagerBinding.bind(fragment.requireView())
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_guide_3
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        d0_2.W(
            requireContext(),
            StringDecoder.decode("P3UFZDdfEjM4czpvdw==", "6xKPCOI8"),
            ""
        )
        val binding = this.binding
        val viewPager = binding.pager
        viewPager.adapter = pagerAdapter.value
        viewPager.offscreenPageLimit = 3
        // A negative margin of 25 dp makes neighbouring pages overlap the current one.
        viewPager.pageMargin = activity.dp(-25f)
        viewPager.setPageTransformer(false, BodyFatPageTransformer())
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pagerAdapter.value.setRatio(position)
                // Throws if ProgressRanges.getRanges() has fewer entries than there are pages.
                binding.label.text = ProgressRanges.getRanges()[position]
                val fatRange = ProgressRanges.getRanges()[position]
                WorkoutSp.fitnessLevel = fatRange
                // A higher page index gives a lower plan number. Pages 5 and above store 0, pages
                // 3 and 4 store 1, and pages 0 to 2 store 2, so page 4 stores 1.
                if (position >= 5) {
                    WorkoutSp.workoutPlan = 0
                } else if (position >= 3) {
                    WorkoutSp.workoutPlan = 1
                } else {
                    WorkoutSp.workoutPlan = 2
                }
            }
        })
        viewPager.currentItem = 4
        // The adapter is given page 4 here as well, so its ratio matches the starting page.
        pagerAdapter.value.setRatio(4)

        val touchForwarder = TouchForwarder(binding)

        binding.root.setOnTouchListener(touchForwarder)
    }
}
