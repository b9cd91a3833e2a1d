/*
 * Hosts three tab fragments in one container and switches among them from a bottom bar. initData
 * either creates and commits them with the middle one showing, or reuses those already in the
 * child fragment manager. Each bar selection swaps the chosen fragment in for the previous one and
 * records it in currentTab, which resetToDefaultTab reads. Leaving the middle tab while an
 * interstitial is available shows the ad first and leaves the swap to the ad's callback.
 */
package app.bodyfat.guide

import android.os.Bundle
import app.ads.AdConfigManager
import app.ads.AdDisplayHelper
import ads.SplashAdManager
import app.base.ActivityFragment
import app.instruction.WorkoutActivity
import app.login.TabItemView
import app.compat.AppUtils
import com.zaldadex.workout.framework.widget.BottomBar
import me.yokeyword.fragmentation.SupportHelper
import ixbelia.absworkout.abexercises.abs.R
import strings.StringDecoder

class MainTabsFragment : ActivityFragment() {

    companion object {
        /**
         * Middle slot: it is shown first, and it is the only tab whose leaving can trigger an ad.
         */
        const val DEFAULT_TAB = 1

        const val THIRD_TAB = 2
        val savedTabKey = StringDecoder.decode("R2EfZQ==", "SNTgmshm")
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_main_b
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, resultCode, data)
    }

    val bottomBar: BottomBar by AppUtils.createIconFlow<BottomBar>(R.id.bottomBar, this)
    /**
     * Indexed by bar position: 0 is DetailFragment, 1 is WorkoutActivity and 2 is ToolbarFragment.
     * Swaps dereference these entries with !!, so all three must be filled before any selection.
     */
    private val tabFragments = arrayOfNulls<ActivityFragment>(3)
    /**
     * Updated only after a swap, so while an ad is pending it still holds the old position.
     */
    private var currentTab = 0

    override fun initData() {
        // Null only when there are no arguments; a Bundle without the key yields 0, which selects
        // the first tab rather than DEFAULT_TAB.
        val savedTab = arguments?.getInt(savedTabKey)
        val workoutActivity = SupportHelper.findFragment(childFragmentManager, WorkoutActivity::class.java)
        // No WorkoutActivity child means a fresh start; otherwise the three existing instances are
        // looked up and reused.
        if (workoutActivity == null) {
            tabFragments[0] = DetailFragment()
            tabFragments[DEFAULT_TAB] = WorkoutActivity()
            tabFragments[THIRD_TAB] = ToolbarFragment()
            commitTasks(
                R.id.fl_tab_container,
                DEFAULT_TAB,
                tabFragments[0]!!,
                tabFragments[DEFAULT_TAB]!!,
                tabFragments[THIRD_TAB]!!
            )
        } else {
            tabFragments[0] = SupportHelper.findFragment(childFragmentManager, DetailFragment::class.java)
            tabFragments[DEFAULT_TAB] = workoutActivity
            tabFragments[THIRD_TAB] = SupportHelper.findFragment(childFragmentManager, ToolbarFragment::class.java)
        }
        // init bottom bar
        bottomBar.let {
            // Items are added in the same order as tabFragments, so a bar position indexes the
            // array directly.
            it.addItem(
                TabItemView(
                    requireActivity(),
                    R.drawable.icon_botbar_daily_g,
                    R.drawable.icon_botbar_daily_b,
                    getString(R.string.action_bar_title)
                )
            )
            it.addItem(
                TabItemView(
                    requireActivity(),
                    R.drawable.icon_botbar_work_g,
                    R.drawable.icon_botbar_work_b,
                    getString(R.string.workouts)
                )
            )
            it.addItem(
                TabItemView(
                    requireActivity(),
                    R.drawable.icon_botbar_me_g,
                    R.drawable.icon_botbar_me_b,
                    getString(R.string.me)
                )
            )
            it.setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener {
                override fun onTabUnselected() {}
                override fun onTabReselected() {}
                override fun onTabSelected(position: Int, prePosition: Int) {
                    if (!isReady()) return
                    // Only leaving the middle tab can show an ad: 1→0 or 1→2 qualifies, while 0→2
                    // or 2→1 does not.
                    if (position != DEFAULT_TAB && prePosition == DEFAULT_TAB) {
                        val hasInterstitial =
                            AdConfigManager.getInstance().isAdAvailable(activity) ||
                                    SplashAdManager.getInstance().hasAd(requireActivity())
                        if (hasInterstitial) {
                            AdDisplayHelper.show(
                                activity,
                                object : AdDisplayHelper.Callback {
                                    // The swap happens whether the ad was shown or not.
                                    override fun onResult(allow: Boolean) = onCancelled()

                                    override fun onCancelled() {
                                        // The ad callback can arrive later, so readiness is
                                        // checked again before swapping.
                                        if (!isReady()) return
                                        swapFragments(
                                            tabFragments[position]!!,
                                            tabFragments[prePosition]!!
                                        )
                                        currentTab = position
                                    }
                                })
                            return
                        }
                    }
                    swapFragments(tabFragments[position]!!, tabFragments[prePosition]!!)
                    currentTab = position
                }
            })
        }
        bottomBar.setCurrentItem(savedTab ?: DEFAULT_TAB)
    }

    /**
     * Returns to the middle tab by calling swapFragments directly, which bypasses the ad check; it
     * does nothing while the fragment is not ready.
     */
    fun resetToDefaultTab() {
        if (!isReady()) return
        swapFragments(tabFragments[DEFAULT_TAB]!!, tabFragments[currentTab]!!)
        bottomBar.setCurrentItem(DEFAULT_TAB)
    }
}
