/*
 * Shows a details panel for the workout session's current exercise: its animation player, up to
 * two targeted muscle lines with an icon, and its time or repeat count. bindViews looks up the
 * views, and then setupViews wires the tab and panel clicks, sizes the backdrop for the
 * orientation, fills the muscle and repeat sections and starts playback. The state field ties back
 * handling to the slide-out. A first back press starts hideInfoPanel, presses during the 300 ms
 * animation are ignored, and the animation's end calls onBackPressed again in the hidden state.
 * Lifecycle callbacks pause, resume and finally release the player.
 */
package app.bodyfat.guide

import app.action.InfoFragment
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.CircleImageView
import androidx.appcompat.widget.i1_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import workout.config.StatusCodeNames
import config.ActionConfig
import ixbelia.absworkout.abexercises.abs.R
import app.util.ActionClickListener
import app.util.ButtonClickListener
import app.util.CommonUtils
import app.util.DailyClickListener

class ExerciseInfoFragment : InfoFragment() {

    lateinit var exercisePlayView: ExercisePlayView

    lateinit var animationText: TextView
    lateinit var videoText: TextView
    lateinit var animationFlag: View
    lateinit var videoFlag: View
    lateinit var animationButtonBg: View
    lateinit var videoButtonBg: View
    lateinit var repeatTitleText: TextView
    lateinit var repeatText: TextView
    lateinit var detailContainer: ConstraintLayout
    lateinit var scrollView: ScrollView
    lateinit var tabShadow: View
    /**
     * Panel phase read by onBackPressed: 0 is shown, STATE_HIDING is mid slide-out, and
     * STATE_HIDDEN is after the slide-out ends.
     */
    var state = 0
    val STATE_HIDING = 1
    val STATE_HIDDEN = 2
    /**
     * These views are looked up with safe casts, so they stay null if absent and every use goes
     * through ?.
     */
    var muscle1Text: TextView? = null
    var muscle2Text: TextView? = null
    var muscleForeground: ImageView? = null
    var muscle1Icon: CircleImageView? = null
    var muscle2Icon: CircleImageView? = null
    var focusGroup: Group? = null
    var animCard: CardView? = null
    var bgView: View? = null

    /**
     * 在这里统一初始化
     */
    override fun bindViews() {
        super.bindViews()
        exercisePlayView = findViewById(R.id.action_view) as ExercisePlayView
        animationText = findViewById(R.id.tv_animation) as TextView
        videoText = findViewById(R.id.tv_video) as TextView
        animationFlag = findViewById(R.id.view_animation_flag)
        videoFlag = findViewById(R.id.view_video_flag)
        animationButtonBg = findViewById(R.id.bg_animation_btn)
        videoButtonBg = findViewById(R.id.bg_video_btn)
        repeatTitleText = findViewById(R.id.info_tv_repeat_title) as TextView
        repeatText = findViewById(R.id.info_tv_repeat) as TextView
        detailContainer = findViewById(R.id.info_main_detail_container) as ConstraintLayout
        scrollView = findViewById(R.id.scrollview) as ScrollView
        tabShadow = findViewById(R.id.tabShadow)
        bgView = findViewById(R.id.view_bg)

        // The lateinit views above use plain casts and must exist in the layout.
        focusGroup = findViewById(R.id.group_focus) as? Group

        muscle1Text = findViewById(R.id.tv_muscle_1) as? TextView
        muscle2Text = findViewById(R.id.tv_muscle_2) as? TextView

        muscle1Icon = findViewById(R.id.civ_muscle_1) as? CircleImageView
        muscle2Icon = findViewById(R.id.civ_muscle_2) as? CircleImageView

        muscleForeground = findViewById(R.id.iv_muscle_fg) as? ImageView
        animCard = findViewById(R.id.anim_card) as? CardView
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // The click listeners are built with this fragment and a code, so they call back into it.
        videoButtonBg.setOnClickListener(DailyClickListener(this, 8))
        animationButtonBg.setOnClickListener(ActionClickListener(this, 8))
        detailContainer.setOnClickListener(ButtonClickListener(this, 11))

        // The backdrop's height is a fraction of its constraints: 0.95 in landscape, otherwise the
        // dimension divided by 100, so a dimension that resolves to 70 gives 0.7.
        val isLandscape: Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            (bgView?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = 0.95f
        } else {
            (bgView?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight =
                resources.getDimension(R.dimen.dialog_info_height) / 100f
        }

        val code = workoutSession.getCurrentExercise(false).id

        // Without a non-empty name for the exercise id, the whole muscle focus group is hidden.
        val name = StatusCodeNames.CODE_NAMES[code]
        if (name != null && name.isNotEmpty()) {
            focusGroup?.visibility = View.VISIBLE
            // One entry fills only the first muscle row. Two entries fill both rows, and the first
            // row shows only if its text is non-empty. Any other count leaves both rows untouched.
            val res = ActionConfig.getInfoLines(requireActivity(), name)

            (muscle2Text?.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                if (res.size == 2) {
                    if (res[0].isNotEmpty()) {
                        muscle1Icon?.visibility = View.VISIBLE
                        muscle1Text?.visibility = View.VISIBLE

                        muscle1Text?.text = res[0]
                        // Spaces the second row 10 dp below a visible first row, or 0 when there
                        // is no activity.
                        lp.topMargin = activity?.let { act -> ActionConfig.dpToPx(act, 10f) } ?: 0

                    } else {
                        // An empty first row gets no gap, so the second row takes its place at the
                        // top.
                        lp.topMargin = 0
                    }

                    muscle2Icon?.visibility = View.VISIBLE

                    muscle2Text?.text = res[1]
                    muscle2Text?.layoutParams = lp
                } else if (res.size == 1) {
                    muscle1Icon?.visibility = View.VISIBLE
                    muscle1Text?.visibility = View.VISIBLE
                    muscle1Text?.text = res[0]
                    // Clears leftover text in the second row when there is only one line.
                    muscle2Text?.text = ""
                }
            }

            val iconRes = ActionConfig.getIconRes(name)
            muscleForeground?.setImageResource(iconRes)
        } else {
            focusGroup?.visibility = View.GONE
        }

        // Playback starts only when watchStatus is 0, at the speed VideoSpeedHelper gives for this
        // action id.
        if (watchStatus == 0) {
            exercisePlayView.let {
                val actionId = workoutSession.currentAction.actionId
                it.play(VideoSpeedHelper.getSpeed(actionId), actionId)
            }
        }

        if (isAdded()) {
            val timed = timed

            // A timed action shows its time with a unit, so 30 becomes "30 s"; otherwise the same
            // value is shown as a bare count, "30".
            if (timed) {
                repeatTitleText.text = requireActivity().getString(2131951862)

                val t = workoutSession.currentAction.time
                repeatText.text = "$t s"
            } else {
                repeatTitleText.text = requireActivity().getString(2131952243)

                val t = workoutSession.currentAction.time
                repeatText.text = t.toString()
            }
        }

        // Posted to the main looper, so it runs after setupViews and the current layout pass
        // return.
        Handler(Looper.getMainLooper()).post(i1_2(this, 7))

        // Reset so the first back press runs the hide animation.
        state = 0

        // Each setupViews call adds one more scroll listener to the scroll view's tree observer.
        scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollVisibilityListener(this))

    }

    /**
     * Bolds and whitens the animation label, greys the video label, and shows the animation card
     * in place of the web view container.
     */
    public override fun showWatchVideoState() {
        animationText.paint.setFakeBoldText(true)
        animationFlag.visibility = View.VISIBLE
        animationText.setTextColor(resources.getColor(R.color.white))
        videoText.paint.setFakeBoldText(false)
        videoFlag.visibility = View.GONE
        videoText.setTextColor(resources.getColor(R.color.gray_888))
        animCard?.visibility = View.VISIBLE
        webviewContainer.visibility = View.GONE
    }

    /**
     * Mirror of showWatchVideoState: the video label is highlighted and the web view container
     * replaces the animation card.
     */
    public override fun showAnimationState() {
        videoText.paint.setFakeBoldText(true)
        videoFlag.visibility = View.VISIBLE
        videoText.setTextColor(resources.getColor(R.color.white))
        animationText.paint.setFakeBoldText(false)
        animationFlag.visibility = View.GONE
        animationText.setTextColor(resources.getColor(R.color.gray_888))
        animCard?.setVisibility(View.GONE)
        webviewContainer.setVisibility(View.VISIBLE)
    }

    public override fun loadState(savedInstanceState: Bundle?) {
        super.loadState(savedInstanceState)

        // The title comes from the session's current exercise, the same source setupViews uses for
        // the muscle lines.
        titleText = workoutSession.getCurrentExercise(false).name
    }

    public override fun onPause() {
        super.onPause()
        // The player is paused on both onPause and onStop, and onResume undoes either.
        exercisePlayView.pause()
    }

    public override fun onStop() {
        super.onStop()
        exercisePlayView.pause()
    }

    public override fun onResume() {
        super.onResume()
        exercisePlayView.resume()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Release comes last in the lifecycle, so the player is not resumed after it.
        exercisePlayView.release()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only reacts to configuration changes when isAdded() holds, the same condition that gates the
        // hide animation and the repeat labels.
        if (!isAdded()) return
        CommonUtils.postDefaultEvent()
        // Posts a default event at once and then runs SendEventTask 100 ms later on the panel's
        // message queue.
        detailContainer.postDelayed(SendEventTask(), 100)
    }


    public override fun onBackPressed() {
        // A press while STATE_HIDING matches neither branch and is dropped, so the slide-out can't
        // be started twice.
        if (state == STATE_HIDDEN) {
            CommonUtils.postDefaultEvent()
        } else if (state == 0) {
            hideInfoPanel()
        }
    }

    /** Taps on the panel itself stop here, so they don't reach the dimmed backdrop. */
    fun openActionDetail() {}

    fun hideInfoPanel() {
        if (!isAdded()) return

        // Marks the panel as hiding before either animation starts, so back presses are ignored
        // from here on.
        state = STATE_HIDING
        // Counts ints down from 127 to 0 over 300 ms and feeds each value to
        // BackgroundFadeListener, alongside the 300 ms slide.
        val valueAnimator1 = ValueAnimator.ofInt(0x7F, 0x00)
        valueAnimator1.duration = 300L

        valueAnimator1.addUpdateListener(BackgroundFadeListener(this))

        valueAnimator1.start()

        // Slide the panel out; once finished, run the back handling again in the hidden state
        detailContainer.animate().translationY(ActionConfig.getSlideOffset(activity))
            .setDuration(300).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    state = STATE_HIDDEN
                    // With state now STATE_HIDDEN, this second pass through onBackPressed posts
                    // the default event.
                    onBackPressed()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    companion object {
        const val INITIAL_INDEX = 0
        const val initialState = 0
    }
}
