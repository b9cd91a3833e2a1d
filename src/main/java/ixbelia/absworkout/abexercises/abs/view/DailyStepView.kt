/*
 * Shows today's step count against the step goal as a card, with a button that either acts on the
 * pedometer or asks the user to set a goal. The constructor reads one boolean attribute to pick a
 * normal or large layout, inflates it, decorates the texts with icons and then calls
 * refreshUnlockState. refreshUnlockState reads the pedometer flags from WorkoutSp, the count from
 * PrefUtils and the goal from WorkoutPrefs, then sets texts, progress, transparency and button
 * styling. It also swaps in a fresh PedometerManager whose listener repaints the count later.
 * Clicks go to onUnlockClicked, which either calls into PrefUtils or opens StepGoalDialog, whose
 * callback enables counting and refreshes the card.
 */
package ixbelia.absworkout.abexercises.abs.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.roundprogress.RoundProgressBar
import androidx.constraintlayout.widget.Group

import com.zaldadex.workout.framework.data.WorkoutSp

import java.util.Locale

import app.pedometer.PrefUtils

import app.ui.PedometerManager
import app.ui.PromptGate

import app.compat.AppUtils
import kotterknife.bindView as createViewFlow

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import analytics.AnalyticsHolder

import androidx.core.content.ContextCompat

import config.ActionConfig

import uiutil.DisplayUtils

import workout.config.WorkoutPrefs

import app.ui.WeakDrawableSpan

import ixbelia.absworkout.abexercises.abs.R

import strings.StringDecoder

class DailyStepView : FrameLayout {
    /**
     * Set only from the styled attribute in the constructor, before inflation; it picks the layout
     * and drives the size-specific branches in refreshUnlockState.
     */
    var large = false
    /**
     * These view delegates look their views up on first access, so they must not be read before
     * the layout is inflated in the constructor.
     */
    private val tvTitleRef: TextView by createViewFlow(R.id.tv_title)
    private val tvEmptyRef: TextView by createViewFlow(R.id.tv_empty)
    private val tvCurrentStepRef: TextView by createViewFlow(R.id.tv_current_step)
    private val tvTotalStepRef: TextView by createViewFlow(R.id.tv_total_step)
    private val tvUnlockRef: TextView by createViewFlow(R.id.tv_unlock)
    private val btnUnlockRef: View by createViewFlow(R.id.btn_unlock)
    private val groupUnlockRef: Group by createViewFlow(R.id.group_unlock)
    private val stepProgressRef: RoundProgressBar by createViewFlow(R.id.step_progress)
    private val ivStepIconRef: ImageView by createViewFlow(R.id.iv_step_icon)
    /**
     * Replaced on every refresh while the pedometer is enabled; the instance made here is the
     * first one that refresh detaches.
     */
    private var rewardHelper: PedometerManager = PedometerManager(context as Activity)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a =
            context.obtainStyledAttributes(attrs, AppUtils.useLargeStepViewAttrs)

        // Only attributes present in the XML are visited, so large stays false when the attribute
        // is absent.
        for (i in 0 until a.indexCount) {
            val index = a.getIndex(i)
            when (index) {
                // attribute 0 selects the large layout
                0 -> large =
                    a.getBoolean(index, false)
            }
        }
        a.recycle()

        // Every view id bound above must exist in both layouts, since the same delegates serve
        // either one.
        val layoutRes = if (large) R.layout.layout_daily_step_large else R.layout.layout_daily_step

        LayoutInflater.from(context).inflate(layoutRes, this)

        tvTitleRef.setIconDrawable(R.drawable.icon_daily_step_a)
        tvEmptyRef.setIconDrawable(R.drawable.icon_daily_step_b)

        setTextWithIcon(
            tvUnlockRef,
            context.getString(2131952438),
            R.drawable.icon_general_unlock_w,
            18
        )

        if (large) {
            tvTitleRef.text = context.getString(2131952408)
        }

        // Paints the initial state, so the card is correct before any refresh call from outside.
        refreshUnlockState()

        btnUnlockRef.setOnClickListener { onUnlockClicked() }
    }

    /**
     * Scales the drawable to an 18dp square and places it at the start of the text; if the
     * resource cannot be loaded, the text is left without an icon.
     */
    private fun TextView.setIconDrawable(res: Int) {
        val size = ActionConfig.dpToPx(this@DailyStepView.context, 18f)
        ContextCompat.getDrawable(this@DailyStepView.context, res)?.let { drawable ->
            drawable.setBounds(0, 0, size, size)
            setCompoundDrawables(drawable, null, null, null)
        }
    }


    /**
     * Converts sizeDp to pixels and bounds the drawable to a square of that size, so an icon of
     * 16dp and one of 18dp render at different sizes on the same screen.
     */
    fun setTextWithIcon(textView: TextView, text: String, resId: Int, sizeDp: Int) {
        val size = DisplayUtils.dp2px(context, sizeDp.toFloat())
        val drawable = resources.getDrawable(resId)
        drawable.setBounds(0, 0, size, size)
        val imageSpan = WeakDrawableSpan(drawable)

        // the icon span replaces the first of the two leading spaces
        val spannableString = SpannableString("  $text")
        // Span range 0 to 1 covers only the first leading space; the second space stays as a gap
        // between icon and text.
        spannableString.setSpan(imageSpan, 0, 1, 1)

        textView.text = spannableString
    }

    /**
     * When the pedometer is not enabled, no pedometer call is made and the goal dialog opens
     * instead.
     */
    fun onUnlockClicked() {
        val stepSp = WorkoutSp
        if (stepSp.pedometerEnabled) {
            PrefUtils.togglePause(context)
            context?.let { ctx ->
                if (PromptGate.checkAndApplyPrompt(ctx) && !stepSp.pedometerPaused && !PrefUtils.isServiceRunning(ctx)) {
                    PrefUtils.startService(ctx)
                }
            }
        } else {
            showStepGoalDialog()
        }
    }

    /**
     * Public alias so callers can repaint the card after the step state changes.
     */
    fun refresh() = refreshUnlockState()

    fun refreshUnlockState() {
        if (WorkoutSp.pedometerEnabled) {
            groupUnlockRef.visibility = View.VISIBLE
            if (large) {
                tvEmptyRef.visibility = View.VISIBLE
                tvEmptyRef.setCompoundDrawables(null, null, null, null)
            } else {
                tvEmptyRef.visibility = View.GONE
            }
            // Progress is an integer percentage: 2500 steps toward a 10000 goal gives 2500 * 100 /
            // 10000 = 25; a goal of 0 leaves the bar as it was rather than dividing by zero.
            val stepCount = PrefUtils.countSteps
            val totalStepCount = WorkoutPrefs.stepGoal
            tvCurrentStepRef.text = "$stepCount "
            tvTotalStepRef.text = "/$totalStepCount ${context.getString(2131952363)}"
            if (totalStepCount != 0) {
                stepProgressRef.progress = stepCount * 100 / totalStepCount
            }

            // detach the previous helper before creating a new one
            rewardHelper.listener = null
            // The old helper's receiver is unregistered through its own activity, so repeated
            // refreshes do not leave earlier receivers registered.
            rewardHelper.activity?.let { activity ->
                rewardHelper.broadcastReceiver?.let {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(it)
                }
                rewardHelper.activity = null
            }

            rewardHelper = PedometerManager(context as Activity)
            rewardHelper.listener = object : PedometerManager.StepListener {
                override fun onUpdate() {
                    // The view updates are posted to the main looper. totalStepCount is the value
                    // captured at this refresh, so a new goal shows only after refreshUnlockState
                    // runs again.
                    Handler(Looper.getMainLooper()).post {
                        val steps = PrefUtils.countSteps
                        tvCurrentStepRef.text = "$steps "
                        if (totalStepCount != 0) {
                            stepProgressRef.progress = steps * 100 / totalStepCount
                        }
                    }
                    // This event is logged once per onUpdate call, separately from the posted view
                    // update.
                    AnalyticsHolder.instance
                        .logEvent(StringDecoder.decode("NmEzbD1fSmUucldzDV9BdCtw", "h7RZD8UR"))
                }
            }

            if (large) {
                // Only the large layout gets its button height forced to 44dp; the small layout
                // keeps its inflated height.
                btnUnlockRef.layoutParams.height = DisplayUtils.dp2px(context, 44f)
            }

            tvUnlockRef.setCompoundDrawables(null, null, null, null)
            val stepSp = WorkoutSp

            // In the paused state both layouts show the button with the gradient style and dim the
            // progress ring to half opacity.
            if (stepSp.pedometerPaused) {
                btnUnlockRef.visibility = View.VISIBLE
                tvUnlockRef.visibility = View.VISIBLE
                btnUnlockRef.setBackgroundResource(R.drawable.bg_round_gradient_r_90_ripple)
                tvUnlockRef.setTextColor(context.resources.getColor(R.color.white))
                setTextWithIcon(
                    tvUnlockRef,
                    context.getString(2131952485).uppercase(Locale.getDefault()),
                    R.drawable.icon_exe_continue,
                    16
                )
                stepProgressRef.alpha = 0.5f

                if (large) {
                    ivStepIconRef.alpha = 0.5f
                    tvCurrentStepRef.alpha = 0.5f
                    tvTotalStepRef.alpha = 0.5f
                } else {
                    // The small layout replaces the goal text with a parenthesised status string;
                    // the running branch below writes the goal text back.
                    tvTotalStepRef.text = "(" + context.getString(2131952189) + ")"
                }
            } else {
                // While running, the small layout hides the button entirely, and only the large
                // layout restyles it with the pause icon.
                if (!large) {
                    btnUnlockRef.visibility = View.GONE
                    tvUnlockRef.visibility = View.GONE
                } else {
                    btnUnlockRef.setBackgroundResource(R.drawable.bg_round_solid_stroke_4c_r_90_ripple)
                    tvUnlockRef.setTextColor(context.resources.getColor(R.color.gray_eee))
                    setTextWithIcon(
                        tvUnlockRef,
                        context.getString(2131952188).uppercase(Locale.getDefault()),
                        R.drawable.icon_step_pause,
                        16
                    )
                }
                stepProgressRef.alpha = 1.0f

                if (large) {
                    ivStepIconRef.alpha = 1.0f
                    tvCurrentStepRef.alpha = 1.0f
                    tvTotalStepRef.alpha = 1.0f
                } else {
                    // Restores the goal text that the paused branch overwrote, keeping the same
                    // format as the earlier assignment.
                    tvTotalStepRef.text =
                        "/${totalStepCount} ${context.getString(2131952363)}"
                }
            }
        } else {
            // With the pedometer disabled, only the unlock group is hidden; texts and progress
            // keep whatever they last showed.
            groupUnlockRef.visibility = View.GONE
        }
    }

    /**
     * The dialog is created fresh on each call, and its listener is attached just before it is
     * shown.
     */
    fun showStepGoalDialog() {
        val dialog = StepGoalDialog(context)
        val listener = object : StepGoalDialog.OnGoalSetListener {
            override fun onGoalSet(goal: Int) {
                // If any step throws, the rest are skipped, including the refresh and the
                // analytics event; the exception is only printed.
                try {
                    PedometerManager.PedometerUtils.enableStepCounting(context)
                    WorkoutSp.pedometerPaused = false
                    PedometerManager.PedometerUtils.setGoal(context, goal)
                    refreshUnlockState()
                    AnalyticsHolder.instance
                        .logEvent(StringDecoder.decode("U2ERbC5fDnBQbmdzM2Vw", "A08msu4V"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
        if (!dialog.isShowing) {
            dialog.goalListener = listener
            dialog.show()
        }
    }

}
