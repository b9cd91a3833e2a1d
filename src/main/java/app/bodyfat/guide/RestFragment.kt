/*
 * Runs the rest screen shown between exercises: it binds the rest views, plays the current
 * exercise's video at its stored speed, and shows the remaining rest time. An add-time request
 * starts a main-looper handler that raises the displayed time step by step, then updates the
 * count-down progress. On an orientation change it reapplies the rest layout's constraints,
 * restyles text, fonts and progress drawables, and keeps the container's saved visibility state
 * across the reapply. EventBus subscribers on the main thread switch the dialog-showing flag and
 * refresh the countdown text on each timer tick.
 */
package app.bodyfat.guide

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.i1_2
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import app.action.RestFragment as BaseRestFragment
import app.ads.TouchFragment
import app.ui.ActivityUtils
import app.ui.ViewVisibilityState
import util.AppUtils
import app.workout.voice.VoiceGuide
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import config.ActionConfig
import events.ActionSkipEvent
import events.DialogDismissEvent
import events.SwitchFragEvent
import app.event.TimerEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import strings.StringDecoder
import tasks.DecorViewTask
import tasks.ProgressBarTask
import app.compat.AppUtils as ClickUtils
import kotlin.math.max

/**
 * Uses members that are not declared in this class, such as countDownView, addTimeView,
 * nativeAdLayout, workoutSession and actionStatus.
 */
class RestFragment : BaseRestFragment() {
    private var countdownText: TextView? = null
    @JvmField var videoView: ExercisePlayView? = null
    /**
     * Stops addRestTime from starting a second count while one is running; setupViews clears it,
     * and so does the handler when its count ends.
     */
    private var isCountingDown = false
    private var cutoutTop: Space? = null
    @JvmField var restBottomLayout: View? = null
    private var cornerImage: ImageView? = null
    @JvmField var restProgressBar: ProgressBar? = null
    private var nextText: TextView? = null
    private var restNextText: TextView? = null
    private var actionNameText: TextView? = null
    private var actionCountText: TextView? = null
    /** The rest tip that TipAnimator slides in; this copy's rest layout has no tip view. */
    @JvmField var tipView: View? = null
    /**
     * save is called before a ConstraintSet replaces the container's constraints and restore
     * after, so what it records survives the reapply.
     */
    private val constraintSetHelper = ViewVisibilityState()
    // The base class's names for the rest times, the action name view and the layout root
    private var remainingTime by this::currentRestTime
    private var totalTime by this::totalRestTime
    private val titleText get() = actionNameView
    private val contentContainer get() = mainContainer
    /**
     * One add-time request raises remainingTime by this amount and adds the same to totalTime.
     */
    private val speedStep = 20

    // Counts the displayed rest time up to the target, one step every 16 ms
    private val countHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

            // The target is fixed when addRestTime sends the first message and is copied into each
            // follow-up, so it stays the same for the whole count.
            val total = msg.obj as Int

            // The text is set before the comparison, so the final value is shown on the message
            // that ends the count.
            countdownText?.text = AppUtils.formatHourMinute(remainingTime)
            // Example: remainingTime 15 gives target 35, so twenty follow-up messages 16 ms apart
            // (about 320 ms) step the display from 15 to 35.
            if (remainingTime != total) {
                remainingTime += 1
                val newMsg = obtainMessage()
                newMsg.obj = total
                sendMessageDelayed(newMsg, 16)

            } else {
                // Raising the total by the same step keeps elapsed time unchanged: total 30 and
                // remaining 15 become total 50 and remaining 35, and progress stays 15.
                totalTime += speedStep
                countDownView.speed = totalTime
                countDownView.updateProgress(totalTime - remainingTime)
                // Clears the flag that addRestTime set when the count started.
                setDialogShowing(false)
                isCountingDown = false
            }

        }

    }

    override fun bindViews() {
        super.bindViews()
        // The countdown and video views are hard-cast; the other lookups use as? and leave their
        // nullable fields null when the view is absent.
        countdownText = findView(R.id.tv_countdown) as TextView
        videoView = findView(R.id.exercise_video) as ExercisePlayView
        cutoutTop = findView(R.id.cutout_line_top) as? Space
        restBottomLayout = findView(R.id.rest_ly_bottom) as? View
        cornerImage = findView(R.id.iv_exercise_corner_right) as? ImageView
        restProgressBar = findView(R.id.rest_progress_bar) as? ProgressBar
        nextText = findView(R.id.tv_next) as? TextView
        restNextText = findView(R.id.rest_tv_next) as? TextView
        actionNameText = findView(R.id.rest_tv_action_name) as? TextView
        actionCountText = findView(R.id.rest_tv_action_count) as? TextView
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        isCountingDown = false
        // The posted task runs only when the fragment is attached at this point.
        if (isAdded) {
            restBottomLayout?.post(androidx.activity.m_2(this, 7))
        }
        updateTitleText()

        countdownText?.text = AppUtils.formatHourMinute(remainingTime)

        // Debounced click on the bottom area; OnViewClickAction receives this fragment.
        restBottomLayout?.let {
            ClickUtils.setDebouncedClickListener(
                it,
                OnViewClickAction(this)
            )
        }

        val fragment = TouchFragment.getInstance()
        // updateVideoSpeed runs here only when show returns true, but the callback below is set
        // either way.
        if (fragment.show(activity, nativeAdLayout)
        ) {
            updateVideoSpeed()
        }

        TouchFragment.getInstance().callback = ShowViewTask(this)

        postDecorViewUpdate()


        videoView?.let {
            // The speed is looked up by the current action's id, and the same id is passed to
            // play.
            val id = workoutSession.currentAction.actionId
            val t = VideoSpeedHelper.getSpeed(id)
            it.play(t, id)
        }
    }

    /**
     * The empty body neither calls the base implementation nor applies any padding.
     */
    override fun applyStatusBarPadding(mView: ViewGroup) {

    }

    override fun fillProgressSegments(
        target: ProgressBar?,
        container: ViewGroup?
    ) {


        // Posted, so the segments are built after the bar is attached; a null target does nothing.
        target?.post(
            ProgressBarTask(2, this, target)
        )

    }

    /**
     * The timer is stopped first; the quit dialog opens only when the fragment is attached and the
     * host is ExerciseActivity.
     */
    override fun showExitDialog() {
        stopTimer()
        if (isAdded) {
            if (activity is ExerciseActivity) {
                (activity as ExerciseActivity).showQuitDialog()
            }
        }
    }

    override fun getRestTitle(): String {
        return ""
    }

    override fun getRestBackground(): Int {
        return R.drawable.bg_rest
    }

    override fun createPresenter(): VoiceGuide {
        return StepProgressController(this.workoutSession)
    }

    /**
     * Adds the stored extra time and keeps at least 10: base 20 with extra 5 gives 25, and base 8
     * with extra 0 gives 10.
     */
    override fun getDefaultRestTime(): Int {
        val base = super.getDefaultRestTime()
        return max(base + WorkoutSp.getExtraRestTime(), 10);
    }

    /**
     * Sends the first message at once; the dialog-showing flag stays true until the handler
     * reaches the target.
     */
    override fun addRestTime() {
        if (isCountingDown) return
        isCountingDown = true
        setDialogShowing(true)

        val handlerMsg = countHandler.obtainMessage()
        handlerMsg.obj = remainingTime + speedStep
        countHandler.sendMessage(handlerMsg)
    }

    override fun skipRest() {
        super.skipRest()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showAddTimeButton() {
        addTimeView.visibility = View.VISIBLE
        addTimeView.setOnClickListener(this)

    }

    // TextView AutoSize
    fun autoSizeText(textView: TextView) {
        var maxTextSize = -1
        var minTextSize = -1


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
        {
          maxTextSize = textView.autoSizeMaxTextSize
        }
        else
         if (textView is AutoSizeableTextView)
        {
             maxTextSize = (textView as AutoSizeableTextView).autoSizeMaxTextSize
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
        {
            minTextSize = textView.autoSizeMinTextSize
        }
        else
            if (textView is AutoSizeableTextView)
        {
            minTextSize = (textView as AutoSizeableTextView).autoSizeMinTextSize
        }

        // Both bounds stay -1 when neither source applies, so that case returns here, as do equal
        // bounds.
        if (maxTextSize <= minTextSize)
        {
            return
        }
        // Auto-size must be off first, because TextView ignores setTextSize while auto-size is
        // enabled.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        textView.post(
            AutoSizeTask(this, textView, minTextSize, maxTextSize)
        )

    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * After the base click handling, the skip and add-time buttons build a detail string joined by
     * "->": exercise id, 1-based exercise index, 1-based position in the session and the current
     * exercise id. It is passed with a decoded key to d0_2.W.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.rest_btn_skip ->
            {
                androidx.activity.d0_2.W(activity,

                    StringDecoder.decode("PXgJXyBlEnQ4Yz5pVGsJcwFpcA==", "WWcf8Xeo"),
                    "${ActionConfig.formatForLog(ActivityUtils.getExerciseId(this))}->${ActivityUtils.getExerciseIndex(this) + 1}->${workoutSession.currentIndex + 1}->${workoutSession.currentExercise.id}")

            }
            R.id.rest_tv_add_time ->
            {
                androidx.activity.d0_2.W(activity,
                    StringDecoder.decode("UngdXyVlEnRqY1RpJGsSYQpk", "TFiahFZ9"),
                    "${ActionConfig.formatForLog(ActivityUtils.getExerciseId(this))}->${ActivityUtils.getExerciseIndex(this) + 1}->${workoutSession.currentIndex + 1}->${workoutSession.currentExercise.id}"
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Nothing is restyled once the fragment is detached.
        if (!isAdded) {
            return
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            nativeAdLayout.visibility = View.INVISIBLE
        }

        // ConstraintSet.applyTo also sets child visibility from the layout, so the state saved
        // here is restored after the new constraints are applied.
        constraintSetHelper.save(contentContainer)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            nativeAdLayout.visibility = View.GONE
            ConstraintSet().let {
                // Both orientation branches clone constraints from the same wp_fragment_rest
                // layout.
                it.clone(activity, R.layout.wp_fragment_rest)
                it.applyTo(contentContainer)
            }
            // nextText
           val textSize = resources.getDimension(R.dimen.sp_18)
            nextText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            nextText?.setTypeface(
                Typeface.create(
                    ResourcesCompat.getFont(
                        requireActivity(),
                        R.font.lato_black
                    ), 0
                )
            )
            restNextText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            restNextText?.let {
              val family =   ResourcesCompat.getFont(
                  requireActivity(),
                  R.font.montserrat_extra_bold
              )!!
                it.setTypeface(family)
            }
            actionNameText?.let {
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_24)
                )

                // Uniform auto-size from 18 to 24 sp in 1 dp steps for landscape; autoSizeText
                // then reads these bounds back and starts the text at 24 sp.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    it,
                    requireActivity().resources.getDimension(R.dimen.sp_18).toInt(),
                    requireActivity().resources.getDimension(R.dimen.sp_24)
                        .toInt(),
                    ActionConfig.dpToPx(
                        requireActivity(), 1.0f
                    ),
                    TypedValue.COMPLEX_UNIT_PX
                )
                autoSizeText(it)
            }


            updateTitleText()
            restProgressBar?.progressDrawable = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.progressbar_do_action_white
            )

        } else {
            ConstraintSet().let {
                it.clone(activity, R.layout.wp_fragment_rest)
                it.applyTo(contentContainer)
            }
            val textsize = resources.getDimension(R.dimen.sp_16)
            nextText?.setTextColor(resources.getColor(R.color.white_70))
            nextText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize)
            nextText?.setTypeface(
                Typeface.create(
                    ResourcesCompat.getFont(requireActivity(), R.font.lato_regular),
                    0
                )
            )
            restNextText?.setTextColor(resources.getColor(R.color.white))
            restNextText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize)
            restNextText?.let {
               val family = ResourcesCompat.getFont(
                   requireActivity(), R.font.montserrat_regular
               )!!
                it.setTypeface(family)
            }

            actionNameText?.setTextColor(resources.getColor(R.color.white))
            actionCountText?.setTextColor(resources.getColor(R.color.white))

            actionNameText?.let {
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_18)
                )

                // Portrait uses a smaller range, 13 to 18 sp, with the same 1 dp step.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    it,
                    requireActivity().resources.getDimension(R.dimen.sp_13).toInt(),
                    requireActivity().resources.getDimension(R.dimen.sp_18)
                        .toInt(),
                    ActionConfig.dpToPx(
                        requireActivity(), 1.0f
                    ),
                    TypedValue.COMPLEX_UNIT_PX
                )
                autoSizeText(it)
            }

            updateTitleText()
        }

        try {

            // The posted video task depends on whether actionStatus equals statusIdle; an
            // exception here is printed and the rest of the method still runs.
            if (actionStatus == statusIdle) {
                videoView?.post(i1_2(this, 8))
            } else {
                videoView?.post(androidx.activity.d_2(this, 6))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateVideoSpeed()
        constraintSetHelper.restore(contentContainer)

        // The same id as restProgressBar, hard-cast here; in landscape this replaces the white
        // drawable set earlier in that branch.
        val progressBar = findView(R.id.rest_progress_bar) as ProgressBar
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cornerImage?.visibility = View.GONE

            progressBar.progressDrawable =
                requireActivity().getDrawable(R.drawable.progressbar_do_action)
            nativeAdLayout.visibility = View.GONE
        } else {
            cornerImage?.visibility = View.VISIBLE
            restProgressBar?.progressDrawable =  ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.progressbar_do_action_bg_black20
            )
        }

        postDecorViewUpdate()
    }


    /**
     * Posted to the decor view so DecorViewTask runs after layout; below API 28, or with no
     * activity or window, nothing is posted.
     */
    private fun postDecorViewUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = activity?.window?.decorView
            decorView?.post(
                DecorViewTask(3, decorView, this)

            )
        }
    }

    /**
     * Sets the plain name with two trailing spaces at once, then posts IconTextTask with an icon
     * and size chosen by orientation: a landscape dimension, or 17 sp converted to pixels in
     * portrait.
     */
    private fun updateTitleText() {
        if (!isAdded) return

        val activity = this.activity ?: return
        val iconId = if (ActivityUtils.isFragmentLandscape(this)) {
            R.drawable.icon_exe_question
        } else {
            R.drawable.icon_exe_question_rest
        }

        val size = if (ActivityUtils.isFragmentLandscape(this)) {
            resources.getDimensionPixelSize(R.dimen.rest_bottom_title_size_hor)
        } else {
            ActionConfig.spToPx(activity, 17f)
        }
        val action = workoutSession.getCurrentExercise(false)
        val nextTitle = action.name + "  "
        titleText.text = nextTitle
        titleText.post(
            IconTextTask(this, activity, nextTitle, iconId, size)
        )
    }

    /**
     * Posts AdLayoutTask with the current orientation to nativeAdLayout, so it runs after that
     * layout's next pass; called from setupViews and after each configuration change.
     */
    fun updateVideoSpeed() {
        if (!isAdded) return
        val orientation = resources.configuration.orientation
        nativeAdLayout.post(
            AdLayoutTask(
                this,
                orientation
            )
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    fun onSwitchFragEvent(event: SwitchFragEvent) {


        if (event is ActionSkipEvent) {
            setDialogShowing(true)
        } else if (event is DialogDismissEvent) {
            setDialogShowing(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    override fun onTimerEvent(event: TimerEvent) {
        super.onTimerEvent(event)
        countdownText?.text =
            AppUtils.formatHourMinute(remainingTime)
    }

    companion object {
        const  val DEFAULT_STATE = 0

    }
}
