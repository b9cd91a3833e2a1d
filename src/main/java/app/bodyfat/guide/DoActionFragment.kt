package app.bodyfat.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.action.ActionFragment
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import app.util.ActionClickListener
import app.util.ActionClickListener2
import app.util.CommonUtils
import util.AppUtils
import app.util.ButtonClickListener as SpeedClickListener
import app.workout.voice.VoiceGuide
import app.workout.voice.TimerController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screen.ImmersiveRunnable as CutoutAdjustTask
import strings.StringDecoder
import events.ActionSkipEvent
import events.CloseInfoEvent
import events.ShowInfoEvent
import events.SwitchFragEvent
import app.event.TimerEvent
import app.ui.click.SwitchClickListener as FinishClickListener
import app.click.ClickActionListener
import app.click.ViewClickDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tasks.UiActionRunnable as PlayingLayoutTask
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.helper.LikeAndDislikeHelper
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity
import ixbelia.absworkout.abexercises.abs.view.BtnProgressLayout
import app.tts.TtsManager
import timber.log.Timber
import app.task.TaskRunnable as IdleLayoutTask
import app.bodyfat.guide.OrientationClickListener as RotateClickListener
import tips.TipUtils
import app.compat.AppUtils as CompatUtils
import app.ui.holder.FillProgressTask
import config.ActionConfig
import app.ui.WeakDrawableSpan
import app.ui.ActivityUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class DoActionFragment : ActionFragment() {

    lateinit var exercisePlayView: ExercisePlayView
    lateinit var pauseBgView: View
    lateinit var dislikeButton: ImageView
    lateinit var likeButton: ImageView
    lateinit var pauseTextView: TextView
    lateinit var pauseBtnProgressLayout: BtnProgressLayout
    lateinit var totalProgressBar: ProgressBar
    var constraintRoot: ConstraintLayout? = null
    var actionNameTextView: TextView? = null
    var progressNextBtn: TextView? = null
    var progressPreBtn: TextView? = null
    var actionBtnPre: TextView? = null
    var actionBtnNext: TextView? = null
    var cutoutLineLeft: Guideline? = null
    var cutoutLineRight: Guideline? = null
    var cutoutLineTop: Guideline? = null
    var cutoutLineBottom: Guideline? = null
    var checkIcon: ImageView? = null
    var speedIcon: ImageView? = null
    @JvmField
    var rotateIcon: ImageView? = null
    var moreIcon: ImageView? = null
    var speedBg: View? = null
    var speedIconBg: View? = null
    var finishButton2: View? = null

    var paused = false
    @JvmField
    var fragmentShown = false
    var lastPosition = 0
    var repeatCount = 0
    var duration = 0
    var speed = 1.0f

    val requestCodeExit = 1000
    val requestCodeSpeed = 1001

    var subscription: Job? = null
    val savedVisibilities = LinkedHashMap<Int, Int>()
    val positionCounter = AtomicLong(0)

    companion object {
        const val DEFAULT_INDEX = 0

        // Runs the base next-action step without this class's override and logs its own event.
        @JvmStatic
        fun skipToNext(fragment: DoActionFragment) {
            fragment.superOnNextClick()
            fragment.subscription?.cancel()
            fragment.paused = true
            androidx.activity.d0_2.W(
                fragment.getActivity(),
                StringDecoder.decode("", ""),
                "${ActionConfig.formatForLog(ActivityUtils.getExerciseId(fragment))}->${ActivityUtils.getExerciseIndex(fragment) + 1}->" +
                        "${fragment.workoutSession.currentIndex + 1}->${fragment.workoutSession.currentExercise.id}"
            )
        }
    }

    private fun superOnNextClick() {
        super.onNextClick()
    }

    fun showActionInfo(show: Boolean) = setDialogShowing(show)

    val toastContainer get() = constraintRoot

    fun getTimerController(): TimerController = TimerController.getInstance()

    override fun bindViews() {
        super.bindViews()
        constraintRoot = findView(R.id.action_main_container) as ConstraintLayout
        exercisePlayView = findView(R.id.action_video) as ExercisePlayView
        pauseTextView = findView(R.id.tv_pause) as TextView
        pauseBgView = findView(R.id.view_bg_pause_btn)
        pauseBtnProgressLayout = findView(R.id.pause_btn_progress_bar) as BtnProgressLayout
        dislikeButton = findView(R.id.action_iv_dislike) as ImageView
        likeButton = findView(R.id.action_iv_like) as ImageView
        totalProgressBar = findView(R.id.action_total_progress) as ProgressBar
        actionNameTextView = findView(R.id.action_tv_action_name) as TextView?
        progressNextBtn = findView(R.id.tv_action_progress_next_btn) as TextView?
        progressPreBtn = findView(R.id.tv_action_progress_pre_btn) as TextView?
        actionBtnPre = findView(R.id.tv_action_btn_pre) as TextView?
        actionBtnNext = findView(R.id.tv_action_btn_next) as TextView?
        cutoutLineLeft = findView(R.id.cutout_line_left) as Guideline?
        cutoutLineRight = findView(R.id.cutout_line_right) as Guideline?
        cutoutLineTop = findView(R.id.cutout_line_top) as Guideline?
        cutoutLineBottom = findView(R.id.cutout_line_bottom) as Guideline?
        checkIcon = findView(R.id.iv_check) as ImageView?
        speedIcon = findView(R.id.iv_speed) as ImageView?
        rotateIcon = findView(R.id.action_iv_rotate) as ImageView?
        moreIcon = findView(R.id.action_iv_more) as ImageView?
        finishButton2 = findView(R.id.btn_finish)
        speedBg = findView(R.id.view_speed_bg)
        speedIconBg = findView(R.id.view_speed_icon_bg)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        paused = false

        val actionId = workoutSession.currentAction.actionId
        exercisePlayView.initPlayer(VideoSpeedHelper.getVideoSpeed(actionId), actionId)
        skipButton.visibility = View.GONE
        pauseBtnProgressLayout.visibility = View.VISIBLE

        pauseBgView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.no_color))
        pauseBgView.setOnClickListener(ActionClickListener(this, 7))

        if (workoutSession.isTimedAction()) {
            setupPauseProgress()
        }

        updateLikeButtons()

        dislikeButton.setOnClickListener(ViewClickDispatcher(this, 12))
        likeButton.setOnClickListener(ClickActionListener(this, 12))
        if (isAdded()) {
            moreIcon?.setOnClickListener(ActionClickListener2(this, 7))
        }

        applyFullscreen()
        updateScreenIcon()

        if (isVideoAction()) {
            speed = VideoSpeedHelper.getVideoSpeed(workoutSession.currentAction.actionId)
            exercisePlayView.setPlaySpeed(speed)
            speedBg?.visibility = View.VISIBLE
            speedIconBg?.visibility = View.VISIBLE
            speedIcon?.visibility = View.VISIBLE
            speedBg?.setOnClickListener(SpeedClickListener(this, 10))
            updateSpeedIcon()
        }

        updateGuidelines()
    }

    override fun createActionPlayer(): com.cylalor.workouthelper.widget.ActionPlayer? = null

    override fun applyStatusBarPadding(root: ViewGroup) {}

    override fun fillProgressSegments(progressBar: ProgressBar, root: ViewGroup) {
        totalProgressBar.post(FillProgressTask(this, 7))
    }

    override fun onQuit() {
        if (isAdded() && getActivity() is ExerciseActivity) {
            showContinueText()
            val activity = getActivity()
            (activity as ExerciseActivity).showQuitDialog()
        }
    }

    override fun startTimer() {
        super.startTimer()
        androidx.activity.d0_2.Q(
            CommonUtils.getLifecycleScope(this), null,
            StartProgressBarCoroutine(this, null), 3
        )
    }

    override fun createCountdownCallback(): VoiceGuide {
        return RandomExercisePicker(workoutSession)
    }

    override fun updateProgress() {
        if (actionStatus == statusPaused) return
        if (!isVideoAction()) return

        if (workoutSession.getCurrentAction(false) != null) {
            updateProgressText(if (workoutSession.isTimedAction()) currentActionTime else repeatCount)
        }

        val progressBar = topProgressBar ?: return
        val progress = progressBar.progress
        val percent = currentActionTime * 100 / workoutSession.getCurrentAction(false).time
        progressBar.secondaryProgress = percent + progress
    }

    override fun onCountdownEnd() {
        if (workoutSession.isTimedAction()) return

        duration = exercisePlayView.getDuration().toInt()
        setupPauseProgress()

        val currentDuration = duration
        Timber.d("curPosition: $currentDuration")

        val activeTicks = {
            TimerController.getInstance().running
        }
        val counted = {
            positionCounter.getAndIncrement()
        }
        val tracked = { tick: Long? ->
            if (tick != null && tick == 0L) {
                lastPosition = exercisePlayView.getCurrentPosition()
            }
        }
        // 0: video looped back, 1: passed the start, 2: reached the middle, 3: passed the middle, -1: nothing new
        val positionEvents = {
            val current = exercisePlayView.getCurrentPosition()
            val half = currentDuration / 2
            when {
                current in 0..<lastPosition -> { 0 }
                current >= 700 && lastPosition < 700 -> { 1 }
                lastPosition <= half && half <= current -> { 2 }
                lastPosition + 1 <= half + 700 && half + 700 <= current -> { 3 }
                else -> { -1 }
            }.also {
                lastPosition = current
            }
        }
        val validEvents = { it: Int -> it >= 0 }
        val subscriber: (Int) -> Unit = (
            { act: Int ->
                val action = workoutSession.getCurrentExercise(false)
                if (action != null && action.alternation) {
                    when (act) {
                        0, 2 -> {
                            repeatCount++
                            if (repeatCount == 1) {
                                pauseBtnProgressLayout.start()
                            }
                            if (repeatCount >= workoutSession.getCurrentAction(false).time + 1) {
                                stopTimer()
                                onActionComplete()
                            } else {
                                updateProgress()
                                val ctx = requireActivity()
                                val count = repeatCount.toString()
                                if (AppUtils.adDelegate.canShow(ctx, count, false)) {
                                    AppUtils.showMessage(ctx, count, false)
                                }
                            }
                        }
                    }
                } else {
                    when (act) {
                        0 -> {
                            repeatCount++
                            if (repeatCount == 1) {
                                pauseBtnProgressLayout.start()
                            }
                            if (repeatCount >= workoutSession.getCurrentAction(false).time + 1) {
                                stopTimer()
                                onActionComplete()
                            } else {
                                updateProgress()
                                val ctx = requireActivity()
                                val count = repeatCount.toString()
                                if (AppUtils.adDelegate.canShow(ctx, count, false)) {
                                    AppUtils.showMessage(ctx, count, false)
                                }
                            }
                        }
                    }
                }
            }
        )
        // Every 20 ms on the main thread while the timer runs: track the video position and act on it.
        subscription = CommonUtils.getLifecycleScope(this).launch(Dispatchers.Main) {
            while (true) {
                delay(20)
                if (!activeTicks()) continue
                tracked(counted())
                val act = positionEvents()
                if (validEvents(act)) subscriber(act)
            }
        }
    }

    override fun onReadyCountdown(secondsEarly: Int) {
        super.onReadyCountdown(secondsEarly)
        if (!TtsManager.isVoiceMuted() && secondsEarly > 0) {
            AppUtils.adDelegate.show(
                requireActivity(),
                "$secondsEarly",
                secondsEarly == 3,
                null,
                false
            )
        }
    }

    override fun onActionComplete() {
        try {
            if (isAdded()) {
                getActivity().let { activity ->
                    val event = StringDecoder.decode("", "")
                    val workoutId = ActivityUtils.getExerciseId(this)
                    val workoutKey = "${ActionConfig.formatForLog(workoutId)}->${ActivityUtils.getExerciseIndex(this) + 1}"
                    val actionIndex = workoutSession.currentIndex + 1
                    val exerciseId = workoutSession.currentExercise.id
                    val speedInfo = VideoSpeedHelper.getVideoSpeed(exerciseId)
                    val formattedSpeed = if (speedInfo == 1.0f) "N" else "Y"
                    androidx.activity.d0_2.W(
                        activity,
                        event,
                        "$workoutKey->$actionIndex->$exerciseId->$formattedSpeed"
                    )
                }
            }
            subscription?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActionComplete()
        paused = true
    }

    override fun onNextClick() {
        super.onNextClick()
        subscription?.cancel()
        paused = true
        androidx.activity.d0_2.W(
            getActivity(),
            StringDecoder.decode("", ""),
            "${ActionConfig.formatForLog(ActivityUtils.getExerciseId(this))}->${ActivityUtils.getExerciseIndex(this) + 1}->" +
                    "${workoutSession.currentIndex + 1}->${workoutSession.currentExercise.id}"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        exercisePlayView.release()
        subscription?.cancel()
    }

    override fun onPreviousClick() {
        paused = true
        subscription?.cancel()
        EventBus.getDefault().post(ActionSkipEvent(0))
        getActivity().let { activity ->
            val event = StringDecoder.decode("", "")
            val workoutId = ActionConfig.formatForLog(ActivityUtils.getExerciseId(this))
            val day = ActivityUtils.getExerciseIndex(this)
            val actionIndex = workoutSession.currentIndex + 1
            val exerciseId = workoutSession.currentExercise.id
            androidx.activity.d0_2.W(
                activity,
                event,
                "$workoutId->${day + 1}->$actionIndex->$exerciseId"
            )
        }
        super.onPreviousClick()
    }

    override fun updateActionName() {
        if (!isAdded()) return
        val iconSize = getResources().getDimensionPixelSize(R.dimen.action_title_size)
        val questionIcon = ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.icon_exe_question,
            null
        )
        questionIcon?.let {
            it.setBounds(0, 0, iconSize, iconSize)
            if (!ActivityUtils.isFragmentLandscape(this)) {
                it.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.ic_skip_color),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }
        actionNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        val newText = "${workoutSession.getCurrentExercise(false).name}  "
        actionNameText.setText(newText)
        actionNameText.post {
            val withIcon = SpannableString(newText)
            questionIcon?.let { withIcon.setSpan(WeakDrawableSpan(it), newText.length - 1, newText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
            actionNameText.text = withIcon
        }
        CompatUtils.setDebouncedClickListener(actionNameText) {
            EventBus.getDefault().post(ShowInfoEvent())
        }
    }

    override fun updateProgressText(currentProgress: Int) {
        val totalTime = workoutSession.getCurrentAction(false).time
        if (isTimed) {
            progressText.setText(AppUtils.formatHourMinute(totalTime - currentProgress))
        } else if (countdownLeft > 0) {
            progressText.setText("x $totalTime")
        } else {
            val displayProgress = if (currentProgress > totalTime) totalTime else currentProgress
            if (displayProgress >= 1) {
                progressText.setText("$displayProgress/$totalTime")
            }
        }
    }

    override fun updateButtons() {
        super.updateButtons()
        if (!isAdded()) return

        if (workoutSession.currentIndex == 0) {
            preButton.visibility = View.VISIBLE
            preActionButton.visibility = View.VISIBLE
            preButton.isClickable = false
            preActionButton.isClickable = false
            preButton.alpha = 0.3f
            preActionButton.alpha = 0.3f
        }

        val isLandscape = getResources().configuration.orientation == 2
        val nextIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_exe_skip, null)
        val prevIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_exe_prev, null)

        if (isLandscape) {
            val paddingHorizontal = ActionConfig.dpToPx(getActivity(), 14.0f)
            nextButton.setPadding(paddingHorizontal, preButton.paddingTop,
                paddingHorizontal, preButton.paddingBottom)
            nextActionButton.setPadding(paddingHorizontal, preButton.paddingTop,
                paddingHorizontal, preButton.paddingBottom)
        } else {
            preButton.setPadding(0, 0, 0, 0)
            nextButton.setPadding(0, 0, 0, 0)
            preActionButton.setPadding(0, 0, 0, 0)
            nextActionButton.setPadding(0, 0, 0, 0)
        }

        val skipColor = ContextCompat.getColor(requireActivity(), R.color.ic_skip_color)
        progressNextBtn?.setTextColor(skipColor)
        progressPreBtn?.setTextColor(skipColor)
        actionBtnPre?.setTextColor(skipColor)
        actionBtnNext?.setTextColor(skipColor)

        progressNextBtn?.setCompoundDrawablesWithIntrinsicBounds(nextIcon, null, null, null)
        progressPreBtn?.setCompoundDrawablesWithIntrinsicBounds(prevIcon, null, null, null)
        actionBtnPre?.setCompoundDrawablesWithIntrinsicBounds(prevIcon, null, null, null)
        actionBtnNext?.setCompoundDrawablesWithIntrinsicBounds(nextIcon, null, null, null)
    }

    fun showFinishDialog() {
        if (!isAdded()) return
        if (ActivityUtils.isFragmentLandscape(this)) {
            totalProgressBar.visibility = View.VISIBLE
        }
        showActionInfo(false)
        showPauseText()
        val transaction = getChildFragmentManager().beginTransaction()
        val fragment = getChildFragmentManager().findFragmentByTag(StringDecoder.decode("", ""))
        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commit()
            fragmentShown = false
        }
        TipUtils.show(getActivity(), constraintRoot, getString(2131952402))
    }

    override fun onPause() {
        super.onPause()
        if (!paused) {
            showContinueText()
        }
    }

    override fun onResume() {
        super.onResume()
        if (actionStatus == statusDialogShown) return
        showPauseText()
    }

    override fun onStop() {
        super.onStop()
        if (!paused) {
            showContinueText()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        for (i in 0 until rootLayout.childCount) {
            val child = rootLayout.getChildAt(i)
            savedVisibilities[child.id] = child.visibility
        }

        if (isAdded()) {
            val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
            constraintSet.clone(getActivity(), R.layout.wp_fragment_do_action)
            constraintSet.applyTo(rootLayout)

            if (newConfig.orientation == 2) {
                rootLayout.setBackgroundResource(R.color.no_color)
                progressText?.gravity = Gravity.LEFT
                actionNameTextView?.gravity = Gravity.LEFT
            } else {
                rootLayout.setBackgroundResource(R.color.black)
                progressText?.gravity = Gravity.CENTER
                actionNameTextView?.gravity = Gravity.CENTER
            }

            updateActionName()

            for ((id, visibility) in savedVisibilities) {
                rootLayout?.findViewById<View>(id)?.visibility = visibility
            }

            try {
                if (actionStatus == statusIdle) {
                    exercisePlayView.post(IdleLayoutTask(this, 5))
                } else {
                    exercisePlayView.post(PlayingLayoutTask(this, 3))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            updateButtons()
            applyFullscreen()
            updateScreenIcon()
            updateGuidelines()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    override fun onTimerEvent(message: TimerEvent) {
        super.onTimerEvent(message)
        if (workoutSession.isTimedAction() && !pauseBtnProgressLayout.isRunning()) {
            pauseBtnProgressLayout.start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeExit) {
            when (resultCode) {
                1000 -> {
                    EventBus.getDefault().post(ActionSkipEvent())
                    androidx.activity.d0_2.W(
                        getActivity(),
                        StringDecoder.decode("", ""),
                        "${ActionConfig.formatForLog(ActivityUtils.getExerciseId(this))}->${ActivityUtils.getExerciseIndex(this) + 1}->" +
                                "${workoutSession.currentIndex + 1}->${workoutSession.currentExercise.id}->1"
                    )
                }
                1001 -> {
                    onQuit()
                    androidx.activity.d0_2.W(
                        getActivity(),
                        StringDecoder.decode("", ""),
                        "${ActionConfig.formatForLog(ActivityUtils.getExerciseId(this))}->${ActivityUtils.getExerciseIndex(this) + 1}->" +
                                "${workoutSession.currentIndex + 1}->${workoutSession.currentExercise.id}->2"
                    )
                }
                1002 -> {
                    androidx.activity.d0_2.W(
                        getActivity(),
                        StringDecoder.decode("", ""),
                        "${ActionConfig.formatForLog(ActivityUtils.getExerciseId(this))}->${ActivityUtils.getExerciseIndex(this) + 1}->" +
                                "${workoutSession.currentIndex + 1}->${workoutSession.currentExercise.id}->3"
                    )
                }
            }
        } else if (requestCode == requestCodeSpeed && resultCode == Activity.RESULT_OK && data != null) {
            val bundleExtra = data.extras
            if (bundleExtra != null) {
                val newSpeed = bundleExtra.getFloat(StringDecoder.decode("", ""))
                try {
                    speed = newSpeed
                    exercisePlayView.setPlaySpeed(newSpeed)
                    duration = exercisePlayView.getDuration().toInt()
                    if (!isTimed) {
                        pauseBtnProgressLayout.setSpeed(newSpeed)
                    }
                    updateSpeedIcon()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun stopTimer() {
        super.stopTimer()
        if (pauseBtnProgressLayout.isRunning()) {
            pauseBtnProgressLayout.stop()
        }
    }

    fun updateScreenIcon() {
        val orientation = getResources().configuration.orientation
        when (orientation) {
            1 -> rotateIcon?.setImageResource(R.drawable.icon_exe_screen_b)
            2 -> rotateIcon?.setImageResource(R.drawable.icon_exe_screen_a)
        }
        rotateIcon?.setOnClickListener(RotateClickListener(this, orientation))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    fun onSwitchFragEvent(event: SwitchFragEvent) {
        if (event is ShowInfoEvent) {
            showActionInfo(true)
            exercisePlayView.pause()
        } else if (event is CloseInfoEvent && !fragmentShown) {
            showActionInfo(false)
            showPauseText()
            exercisePlayView.play()
        }
    }

    fun updateLikeButtons() {
        val preference = LikeAndDislikeHelper.getLikeStatus(workoutSession.currentIndex)
        when (preference) {
            0 -> {
                likeButton.setImageResource(R.drawable.icon_exe_like_g)
                dislikeButton.setImageResource(R.drawable.icon_exe_dislike_g)
            }
            1 -> {
                likeButton.setImageResource(R.drawable.icon_exe_like_o)
                dislikeButton.setImageResource(R.drawable.icon_exe_dislike_g)
            }
            2 -> {
                likeButton.setImageResource(R.drawable.icon_exe_like_g)
                dislikeButton.setImageResource(R.drawable.icon_exe_dislike_o)
            }
        }
    }

    fun applyFullscreen() {
        if (Build.VERSION.SDK_INT >= 28) {
            val decorView = getActivity()?.window?.decorView
            decorView?.post(CutoutAdjustTask(1, decorView, this))
        }
    }

    fun updateGuidelines() {
        val isLandscape = getResources().configuration.orientation == 2
        val horizontalBias: Float
        if (!isTimed) {
            checkIcon?.visibility = View.VISIBLE
            finishButton2?.visibility = View.VISIBLE
            horizontalBias = if (isLandscape) 0.3f else 0.53f
            (pauseBgView.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = horizontalBias
        } else {
            checkIcon?.visibility = View.GONE
            finishButton2?.visibility = View.GONE
            horizontalBias = if (isLandscape) 0.33f else 0.67f
            (pauseBgView.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = horizontalBias
        }
        finishButton2?.setOnClickListener(FinishClickListener(this, 9))
    }

    fun setupPauseProgress() {
        pauseBtnProgressLayout.setAutoProgress(true)
        val maxProgress = if (isSpecialMode && !isTimed) {
            val originalDuring = exercisePlayView.getOriginalDuring()
            Timber.d("setPauseBtnProgressBar $duration")
            val multiplier = if (workoutSession.getCurrentExercise(false).alternation) 2000f else 1000f
            val scaleFactor = originalDuring / multiplier *
                    workoutSession.getCurrentAction(false).time
            scaleFactor.toInt() - 1
        } else {
            workoutSession.getCurrentAction(false).time - 1
        }
        pauseBtnProgressLayout.setMaxProgress(maxProgress)
        pauseBtnProgressLayout.setSpeed(speed)
        pauseBtnProgressLayout.setCurrentProgress(0)
    }

    fun updateSpeedIcon() {
        val iconResource = when (speed) {
            0.5f -> R.drawable.ic_icon_speed_05
            0.6f -> R.drawable.ic_icon_speed_06
            0.7f -> R.drawable.ic_icon_speed_07
            0.8f -> R.drawable.ic_icon_speed_08
            0.9f -> R.drawable.ic_icon_speed_09
            1.0f -> R.drawable.ic_icon_speed_10
            1.1f -> R.drawable.ic_icon_speed_11
            1.2f -> R.drawable.ic_icon_speed_12
            1.3f -> R.drawable.ic_icon_speed_13
            1.4f -> R.drawable.ic_icon_speed_14
            1.5f -> R.drawable.ic_icon_speed_15
            else -> R.drawable.ic_icon_speed_10
        }
        speedIcon?.setImageResource(iconResource)
    }

    fun showPauseText() {
        val iconSize = ActionConfig.dpToPx(getActivity(), 24.0f)
        val pauseIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_exe_pause, null)
        pauseIcon?.let {
            it.setBounds(0, 0, iconSize, iconSize)
            val span = WeakDrawableSpan(it)
            val text = "  ${getString(2131952188).uppercase(Locale.getDefault())}"
            pauseTextView.text = SpannableString(text).apply {
                setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        exercisePlayView.play()
    }

    fun showContinueText() {
        if (!isAdded()) return
        val iconSize = ActionConfig.dpToPx(getActivity(), 24.0f)
        val continueIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_exe_continue, null)
        continueIcon?.let {
            it.setBounds(0, 0, iconSize, iconSize)
            val span = WeakDrawableSpan(it)
            val text = "  ${getString(2131951650).uppercase(Locale.getDefault())}"
            val spannable = SpannableString(text).apply {
                setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            pauseTextView.text = spannable
        }
        exercisePlayView.pause()
    }
}
