/*
 * Shows the locked drink screen. It inflates the layout, fills the intro text from an HTML string
 * resource, and installs the header toolbar as the activity's support action bar with a
 * transparent background and its own navigation listener. It also sizes the unlock image to a
 * fixed fraction of the screen height. The nested binder resolves the required views only when
 * `binding` is first read, so the view must exist by then.
 */
package app.drink.settings

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.base.BaseFragment
import app.ui.binding.LazyFragmentBinding
import app.ui.binding.ToolbarHeaderBinding
import app.ui.common.BackClickListener
import app.ui.picker.FeedbackClickListener
import config.ActionConfig as ScreenUtils
import com.zaldadex.workout.waterplan.views.BottomCropImageView
import ixbelia.absworkout.abexercises.abs.R

class DrinkLockedFragment : BaseFragment() {
    /**
     * The binding is built on first read, and its binder calls requireView(). Reading it before
     * onCreateView has returned a view throws IllegalStateException.
     */
    val binding by LazyFragmentBinding(DrinkLockedBinder())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.wt_fragment_drink_locked, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.summaryText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(getString(R.string.wt_drink_intro), Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(getString(R.string.wt_drink_intro))
            }

        binding.content.setOnClickListener(FeedbackClickListener(this, 1))
        val context = _mActivity
        d0_2.c0(context)
        val actionTip = d0_2.A(context)
        binding.header.apply {
            // post() queues the runnable on the toolbar's thread, so it runs only after
            // onViewCreated has returned and the remaining setup below is applied.
            post(ToolbarStyleRunnable(this@DrinkLockedFragment, binding, actionTip))
            title = ""
            // Alpha 0 makes the toolbar's background drawable fully transparent while the toolbar
            // itself stays visible.
            background.alpha = 0
            (this@DrinkLockedFragment.activity as AppCompatActivity).setSupportActionBar(this)
            setNavigationOnClickListener(BackClickListener(this@DrinkLockedFragment, 8))
        }
        _mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val imageView = requireView().findViewById<ImageView>(R.id.wp_drink_unlock_iv)

        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Height is 336/640 of the screen height, truncated by toInt(). For example, a 1280 px
        // tall screen gives 1280 * 336 / 640 = 672 px.
        lp.height = (ScreenUtils.getScreenHeight(_mActivity) * 336f / 640f).toInt()
        imageView.layoutParams = lp
    }

    /**
     * Each lookup is checked for null in turn. `id` always holds the id last tried, so the
     * exception names the first missing view. The image view is required to exist but is not
     * passed into the binding.
     */
    class DrinkLockedBinder : (Fragment) -> ToolbarHeaderBinding {
        override fun invoke(fragment: Fragment): ToolbarHeaderBinding {
            val view = fragment.requireView()
            var id = R.id.wp_drink_locked_tips_tv
            val tipsView = d0_2.t(view, id) as TextView?
            if (tipsView != null) {
                id = R.id.wp_drink_unlock_iv
                if ((d0_2.t(view, id) as BottomCropImageView?) != null) {
                    id = R.id.wt_enable_module_btn
                    val enableButton = d0_2.t(view, id) as LinearLayout?
                    if (enableButton != null) {
                        id = R.id.wt_guide_toolbar
                        val toolbar = d0_2.t(view, id) as Toolbar?
                        if (toolbar != null) {
                            return ToolbarHeaderBinding(tipsView, enableButton, toolbar)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    companion object
}
