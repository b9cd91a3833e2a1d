/*
 * Shows the drink-finished screen inside WaterPlanActivity. It installs a transparent toolbar as
 * the support action bar, fits the benefit text to narrow screens, and shows an interstitial ad on
 * entry and again on back press. Both ad paths log an event only when the ad callback reports
 * true.
 */
package app.drink.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.d0_2
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdConfig
import app.base.BaseDrinkFragment
import delegate.ViewBindingDelegate as ViewBindingProperty
import config.ActionConfig
import app.util.DailyClickListener
import app.compat.AppUtils
import com.zaldadex.workout.waterplan.activity.WaterPlanActivity
import binding.FinishedBinding as WtFragmentDrinkFinishedBinding
import ixbelia.absworkout.abexercises.abs.R

class DrinkFinishedFragment : BaseDrinkFragment() {

    /**
     * The binding is built from requireView, so it can only be read once onCreateView has returned
     * a view.
     */
    private val binding by ViewBindingProperty { fragment: DrinkFinishedFragment ->
        WtFragmentDrinkFinishedBinding.bind(fragment.requireView())
    }

    override fun l0(view: View) {
        (_mActivity as WaterPlanActivity).canShowAd = false
        setHasOptionsMenu(true)
        val color = d0_2.A(_mActivity)
        // Posting defers the toolbar update to the toolbar's message queue and hands it the
        // fragment, the binding and the computed color.
        binding.drinkFinishedUnlockToolbar.post(ToolbarUpdateRunnable(this, binding, color))
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.drinkFinishedUnlockToolbar)
            val drawable = binding.drinkFinishedUnlockToolbar.background
            // Alpha 0 leaves the toolbar background fully transparent while the title text gets
            // its own color.
            drawable.alpha = 0
            binding.drinkFinishedUnlockToolbar.setTitleTextColor(
                this@DrinkFinishedFragment.resources.getColor(R.color.wp_drink_title_text_color)
            )
            binding.drinkFinishedUnlockToolbar.setNavigationOnClickListener(DailyClickListener(this@DrinkFinishedFragment, 2))
        }
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        binding.wtBenefitTv.setText(AppUtils.appNameAbstractForDrinkWater)
        val screenWidth = ActionConfig.getScreenWidth(q0())
        // Screens 480 or narrower cap the benefit text at 4 lines, while wider screens keep the
        // layout's default.
        if (screenWidth <= 480) {
            binding.wtBenefitTv.maxLines = 4
        }

        val interstitialAd = AdConfig.getInstance(_mActivity).interstitialAd
        // The completion event is logged only when the callback receives true.
        interstitialAd?.show(_mActivity) {
            if (it) {
                d0_2.W(
                    _mActivity,
                    "interstitial_end_drink_complete_show", ""
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.wt_fragment_drink_finished,
            container, false
        )
    }

    override fun onBackPressedSupport(): Boolean {
        val interstitialAd = AdConfig.getInstance(_mActivity).interstitialAd
        // The ad request is started and then super runs at once, without waiting for the callback.
        // The host flag is cleared only when the callback reports true.
        interstitialAd?.show(_mActivity) {
            if (it) {
                (_mActivity as WaterPlanActivity).canShowAd = false
                d0_2.W(
                    _mActivity,
                    "interstitial_end_drink_exit_show", ""
                )
            }
        }
        super.onBackPressedSupport()
        // Returns false no matter what the ad or super did.
        return false
    }

    companion object {
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
    }
}
