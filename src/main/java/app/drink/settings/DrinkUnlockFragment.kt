/*
 * Records one drink each time this screen's view is created. On create it cancels notification
 * 100. On view creation a main-thread coroutine loads today's cup count, shows the progress, and
 * then calls addDrink. addDrink increments the count, animates the wave from the old to the new
 * percent, saves a cup record and refreshes the reminder. When the animation ends, a delayed
 * screen action is posted, or it is held until the next onResume if the fragment is paused. The
 * `paused`/`actionPending` pair and `handler` carry that hand-off between the lifecycle methods
 * and the animation listener.
 */
package app.drink.settings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.d0_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.animation2.AnimationUpdater
import app.ui.base.BaseFragment
import app.ui.binding.LazyFragmentBinding
import app.ui.binding.WaterPlanBinding
import app.listeners.DialogClickListener
import app.tasks.ScreenActionRunnable
import format.DrinkFormat
import app.waterplan.WaterPlan
import prefs.DrinkPrefs
import com.zaldadex.workout.waterplan.data.WaterData
import com.zaldadex.workout.waterplan.views.WaveLoadingView
import com.google.android.material.appbar.AppBarLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ixbelia.absworkout.abexercises.abs.R

class DrinkUnlockFragment : BaseFragment(), CoroutineScope {
    val binding by LazyFragmentBinding(DrinkUnlockBinder())
    /**
     * Assigned in onCreateView, and coroutineContext reads it. Launching any coroutine before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var job: Job
    /**
     * Index into both DrinkFormat.cupSizes and altCupSizes, set from DrinkPrefs.targetIndex. It
     * must be in range for whichever array addDrink uses.
     */
    var selectedIndex: Int = 0
    /**
     * Today's cup count as loaded in onViewCreated, plus one for each addDrink call.
     */
    var drinkCount = 0

    var paused = false
    /**
     * Set when the animation finishes while the fragment is paused. onResume then posts the screen
     * action it skipped.
     */
    private var actionPending = false

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (WaterPlan.get(_mActivity).reminder().context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            100,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.wt_fragment_drink_unlock, container, false)
        job = Job()
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.unlock_setting) {
            val drinkSettingFragment = DrinkSettingFragment()
            val delegate = supportDelegate
            delegate.transactionDelegate.dispatchStartTransaction(
                delegate.fragment.fragmentManager,
                delegate.supportFragment,
                drinkSettingFragment,
                0,
            )
        }
        // Returns true for every item, not only unlock_setting, so no menu item is passed on to
        // other handlers.
        return true
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Drops every callback and message queued on `handler`, so no posted screen action runs
        // while paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // The first onResume after creation finds `paused` false and does nothing. Only a resume
        // that follows a pause can replay the deferred action, with the same 500 ms delay.
        if (paused) {
            paused = false
            if (actionPending) {
                actionPending = false
                handler.postDelayed(ScreenActionRunnable(this@DrinkUnlockFragment, 2), 500)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WaterPlan.get(_mActivity)
        selectedIndex = DrinkPrefs.targetIndex

        launch {
            drinkCount = WaterData.todayCups(_mActivity)
            // The fragment may have been detached by the time the count is loaded, and `binding`
            // needs a live view.
            if (isAdded) {

                // drinkTarget is in the unit of cup/cups
                val drinkTarget = WaterPlan.get(_mActivity).config.targetCups()
                // toInt() truncates the percent that DrinkFormat returns.
                val drinkPercent = DrinkFormat.progressPercent(drinkCount, drinkTarget).toInt()

                // Once the target is met, the wave is pinned at 98 whatever the percent. Below the
                // target, the wave's animator set is paused after the progress is set.
                if (drinkCount >= drinkTarget) {
                    binding.iconView.setImageResource(R.drawable.wt_drink_progress_completed)
                    binding.waveView.setProgress(98, null)
                } else {
                    binding.iconView.setImageResource(R.drawable.wt_drink_progress_icon_normal)
                    binding.waveView.setProgress(drinkPercent, null)
                    binding.waveView.animatorSet?.pause()
                }
                binding.dateText.text = "$drinkPercent%"

                val targetStr = getString(R.string.x_cups, drinkTarget.toString())
                // For example, 3 cups drunk with a target of 8 shows "3/" followed by the x_cups
                // string formatted with "8".
                binding.amountText.text = "$drinkCount/$targetStr"
            }
            if (isAdded) {
                binding.statsLayout.visibility = View.INVISIBLE

                // A missing argument or a missing "extra_from" key yields an empty string.
                val from = arguments?.getString("extra_from").orEmpty()
                d0_2.W(_mActivity, "drink_click", from)
                // Runs once per view creation while the fragment is added, so opening this screen
                // records one more drink.
                addDrink()
            }
        }

        val actionTip = d0_2.A(_mActivity)

        binding.topBar.apply {
            post(ToolbarColorRunnable(this@DrinkUnlockFragment, binding, actionTip))
            title = this@DrinkUnlockFragment.resources.getString(R.string.wt_drink_title)
            background.alpha = 0
            setTitleTextColor(this@DrinkUnlockFragment.resources.getColor(R.color.wp_drink_title_text_color))
            (_mActivity as AppCompatActivity).setSupportActionBar(this)
            setNavigationOnClickListener(DialogClickListener(this@DrinkUnlockFragment, 3))
        }

        _mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The stats layout is made INVISIBLE in the coroutine above. It can only be clicked again
        // if something makes it visible.
        binding.statsLayout.setOnClickListener(GuideClickListener(0, binding, this))
    }

    fun addDrink() {
        // A value of 0 selects cupSizes and unit code 0 when saving. Any other value selects
        // altCupSizes and unit code 1.
        val direction = DrinkPrefs.drinkUnit()

        val drinkTarget = WaterPlan.get(_mActivity).config.targetCups()
        // Both percents are taken before the increment. With a count of 3 and a target of 8, they
        // are progressPercent(3, 8) and progressPercent(4, 8), and the count becomes 4.
        val startPercent = DrinkFormat.progressPercent(drinkCount, drinkTarget).toInt()
        val endingPercent = DrinkFormat.progressPercent(drinkCount + 1, drinkTarget).toInt()
        drinkCount += 1
        // Compares the already incremented count. Below the target, the wave's animator set is
        // cancelled and cleared, so the paused set from onViewCreated is not resumed later.
        if (drinkCount >= drinkTarget) {
            binding.waveView.setProgress(98, false)
        } else {
            binding.waveView.setProgress(endingPercent, false)
            binding.waveView.animatorSet?.cancel()
            binding.waveView.animatorSet = null
        }

        // Animates from the old to the new percent over 900 ms after a 100 ms start delay. The end
        // listener still runs when both percents are equal.
        ValueAnimator.ofInt(startPercent, endingPercent).apply {
            duration = 900
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(AnimationUpdater(this@DrinkUnlockFragment, 1))
            addListener(object : AnimatorListenerAdapter() {
                // Android also calls onAnimationEnd after cancel(). The icon check uses the
                // drinkTarget read at the start of this call.
                override fun onAnimationEnd(animation: Animator) {
                    if (isAdded) {
                        if (drinkCount >= drinkTarget) {
                            binding.iconView.setImageResource(R.drawable.wt_drink_progress_completed)
                        } else {
                            binding.iconView.setImageResource(R.drawable.wt_drink_progress_icon_normal)
                        }
                        // While paused, the action is only flagged, because onPause has cleared
                        // the handler. onResume posts it later.
                        if (paused) {
                            actionPending = true
                        } else {
                            handler.postDelayed(ScreenActionRunnable(this@DrinkUnlockFragment, 2), 500)
                        }
                    }
                }
            })
            startDelay = 100
            start()
        }

        if (direction == 0) {
            // The record is saved right away, not after the animation, so the drink is stored even
            // if the screen closes mid-animation.
            WaterData.save(requireContext(), 0, DrinkFormat.cupSizes[selectedIndex])
        } else {
            WaterData.save(requireContext(), 1, DrinkFormat.altCupSizes[selectedIndex])
        }

        // Called after the save, so the reminder update can see the new record.
        WaterPlan.get(_mActivity).reminder().update()
        val targetStr = getString(R.string.x_cups, drinkTarget.toString())

        binding.amountText.text = "$drinkCount/$targetStr"
    }

    class DrinkUnlockBinder : (Fragment) -> WaterPlanBinding {
        /**
         * Works like the locked screen's binder: `id` tracks the last lookup, so the exception
         * names the first missing view. The AppBarLayout must exist but is not kept in the
         * binding.
         */
        override fun invoke(fragment: Fragment): WaterPlanBinding {
            val view = fragment.requireView()
            var id = R.id.appbar_layout
            if ((d0_2.t(view, id) as AppBarLayout?) != null) {
                id = R.id.circle_current_process
                val currentProcess = d0_2.t(view, id) as TextView?
                if (currentProcess != null) {
                    id = R.id.circle_process_total
                    val processTotal = d0_2.t(view, id) as TextView?
                    if (processTotal != null) {
                        id = R.id.unlock_toolbar
                        val toolbar = d0_2.t(view, id) as Toolbar?
                        if (toolbar != null) {
                            id = R.id.waveLoadingView
                            val waveLoadingView = d0_2.t(view, id) as WaveLoadingView?
                            if (waveLoadingView != null) {
                                id = R.id.wp_drink_progress_icon
                                val progressIcon = d0_2.t(view, id) as ImageView?
                                if (progressIcon != null) {
                                    id = R.id.wp_drink_unlock_btn
                                    val unlockButton = d0_2.t(view, id) as LinearLayout?
                                    if (unlockButton != null) {
                                        return WaterPlanBinding(
                                            currentProcess,
                                            processTotal,
                                            toolbar,
                                            waveLoadingView,
                                            progressIcon,
                                            unlockButton
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    /**
     * Clears the same queue as onPause, which drops any screen action already posted.
     */
    fun stopTimer() = handler.removeCallbacksAndMessages(null)

    companion object
}
