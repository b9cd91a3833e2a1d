package guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.c0_2
import androidx.appcompat.widget.n1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.compat.AppUtils
import app.bodyfat.guide.GuideStepListener
import compat.FragmentRunnable
import app.click.ClickDispatchListener
import app.listeners.DialogClickListener
import app.tasks.ScreenActionRunnable
import app.tasks.WorkoutActionRunnable
import screen.ImmersiveRunnable
import app.ui.ActivityUtils
import app.ui.ViewVisibilityState
import app.util.ActionClickListener
import app.util.ButtonClickListener
import app.util.DailyClickListener
import app.workout.voice.VoiceGuide
import events.ActionEvent
import events.ActionResumeEvent
import events.ActionSkipEvent
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import com.cylalor.workouthelper.widget.ActionPlayer
import config.ActionConfig
import app.ui.WeakDrawableSpan as VerticalImageSpan
import strings.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.helper.LikeAndDislikeHelper
import ixbelia.absworkout.abexercises.abs.ui.activity.ExerciseActivity

class ReadyFragment : app.action.ReadyFragment() {

    lateinit var playView: ExercisePlayView
    lateinit var readyProgressBar: ProgressBar

    private var moreIcon: ImageView? = null
    private var speedIcon: ImageView? = null
    @JvmField var rotateIcon: ImageView? = null
    @JvmField var dislikeIcon: ImageView? = null
    @JvmField var likeIcon: ImageView? = null
    private var speedBg: View? = null
    private var speedIconBg: View? = null

    private var subTitleText: TextView? = null

    private var cutoutLineLeft: Guideline? = null
    private var cutoutLineRight: Guideline? = null
    private var cutoutLineTop: Guideline? = null
    private var cutoutLineBottom: Guideline? = null

    @JvmField val requestCode = 1001
    private val sceneHelper: ViewVisibilityState = ViewVisibilityState()
    private var playSpeed: Float = 1.0f

    companion object {
        const val zero = 0
    }

    override fun createActionPlayer(): ActionPlayer? {
        return null
    }

    override fun bindViews() {
        super.bindViews()
        val playView = findView(R.id.action_video) as ExercisePlayView
        StringDecoder.decode("", "")
        this.playView = playView
        val progressBar = findView(R.id.ready_progress_bar) as ProgressBar
        StringDecoder.decode("", "")
        readyProgressBar = progressBar
        val view = findView(R.id.action_iv_more)
        moreIcon = if (view is ImageView) view else null
        val view2 = findView(R.id.iv_speed)
        speedIcon = if (view2 is ImageView) view2 else null
        val view3 = findView(R.id.action_iv_rotate)
        rotateIcon = if (view3 is ImageView) view3 else null
        val view4 = findView(R.id.action_iv_dislike)
        dislikeIcon = if (view4 is ImageView) view4 else null
        val view5 = findView(R.id.action_iv_like)
        likeIcon = if (view5 is ImageView) view5 else null
        speedBg = findView(R.id.view_speed_bg)
        speedIconBg = findView(R.id.view_speed_icon_bg)
        val view6 = findView(R.id.ready_tv_sub_title)
        subTitleText = if (view6 is TextView) view6 else null
        val view7 = findView(R.id.cutout_line_left)
        cutoutLineLeft = if (view7 is Guideline) view7 else null
        val view8 = findView(R.id.cutout_line_right)
        cutoutLineRight = if (view8 is Guideline) view8 else null
        val view9 = findView(R.id.cutout_line_top)
        cutoutLineTop = if (view9 is Guideline) view9 else null
        val view10 = findView(R.id.cutout_line_bottom)
        cutoutLineBottom = if (view10 is Guideline) view10 else null
    }

    override fun createPresenter(): VoiceGuide {
        return GuideStepListener(workoutSession)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        playView.prepare(
            VideoSpeedHelper.getSpeed(workoutSession.currentAction.actionId),
            workoutSession.currentAction.actionId
        )
        readyProgressBar.post(ScreenActionRunnable(this, 5))

        val moreIconView = moreIcon
        if (moreIconView != null) {
            moreIconView.setOnClickListener(ClickDispatchListener(this, 11))
        }
        updateLikeDislikeIcons()
        val dislikeIconView = dislikeIcon
        if (dislikeIconView != null) {
            dislikeIconView.setOnClickListener(ButtonClickListener(this, 12))
        }
        val likeIconView = likeIcon
        if (likeIconView != null) {
            likeIconView.setOnClickListener(DialogClickListener(this, 9))
        }
        applyCutoutLayout()
        updateRotateIcon()
        updateSkipButton()

        if (isSessionReady()) {
            playSpeed = VideoSpeedHelper.getSpeed(workoutSession.currentAction.actionId)
            playView.setPlaySpeed(playSpeed)
            speedBg?.visibility = View.VISIBLE
            speedIconBg?.visibility = View.VISIBLE
            speedIcon?.visibility = View.VISIBLE
            speedBg?.setOnClickListener(ActionClickListener(this, 9))
            updateSpeedIcon()
        }
    }

    override fun applyStatusBarPadding(view: ViewGroup) {}

    override fun setupCountDown() {
        if (!isAdded() || countDownView == null) {
            return
        }
        super.setupCountDown()
        val density = resources.displayMetrics.density
        countDownView.setProgressLineWidth(density * 8)
        countDownView.setBgColor(ContextCompat.getColor(requireActivity(), R.color.gray_3c3e))
        countDownView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        countDownView.setColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
        countDownView.setTextSize(resources.getDimension(R.dimen.ready_count_down_text_size))
        countDownView.setFontId(R.font.montserrat_regular)

        val startColor = ContextCompat.getColor(requireActivity(), R.color.gradient_start)
        val endColor = ContextCompat.getColor(requireActivity(), R.color.gradient_end)

        countDownView.progressLineColor = startColor
        if (countDownView.direction == 1) {
            countDownView.sweepGradient = SweepGradient(0.0f, 0.0f, endColor, startColor)
        } else {
            countDownView.sweepGradient = SweepGradient(0.0f, 0.0f, startColor, endColor)
        }

        mainContainer.post(WorkoutActionRunnable(this, 4))
    }

    override fun showExitDialog() {
        stopTimer()
        if (isAdded() && activity is ExerciseActivity) {
            (activity as ExerciseActivity).showExitDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val extras: Bundle? = data.extras
            if (extras != null) {
                playSpeed = extras.getFloat(StringDecoder.decode("", ""))
                playView.setPlaySpeed(playSpeed)
                updateSpeedIcon()
            }
        }
    }

    override fun goToNext() {
        super.goToNext()
    }

    override fun adjustCountDownSize() {
        if (!isAdded()) {
            return
        }
        val size = resources.getDimensionPixelSize(R.dimen.ready_count_down_size)
        countDownView.setWidth(size)
        countDownView.layoutParams.width = size
        countDownView.layoutParams.height = size
    }

    fun updateLikeDislikeIcons() {
        try {
            val stateOf = LikeAndDislikeHelper.likeStateOf(workoutSession.currentIndex)
            if (stateOf == null || stateOf != 0) {
                if (stateOf != null && stateOf == 1) {
                    likeIcon?.setImageResource(R.drawable.icon_exe_like_o)
                    dislikeIcon?.setImageResource(R.drawable.icon_exe_dislike_g)
                } else if (stateOf != null && stateOf == 2) {
                    likeIcon?.setImageResource(R.drawable.icon_exe_like_g)
                    dislikeIcon?.setImageResource(R.drawable.icon_exe_dislike_o)
                }
            } else {
                likeIcon?.setImageResource(R.drawable.icon_exe_like_g)
                dislikeIcon?.setImageResource(R.drawable.icon_exe_dislike_g)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    fun applyCutoutLayout() {
        if (Build.VERSION.SDK_INT >= 28) {
            val decorView = activity?.window?.decorView
            decorView?.post(ImmersiveRunnable(3, decorView, this))
        }
    }

    fun updateRotateIcon() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                rotateIcon?.setImageResource(R.drawable.icon_exe_screen_b)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                rotateIcon?.setImageResource(R.drawable.icon_exe_screen_a)
            }
        }
        rotateIcon?.setOnClickListener(DailyClickListener(this, 9))
    }

    override fun updateSubTitle() {
        val dpToPx = ActionConfig.dpToPx(activity, 22.0f)
        val drawable: Drawable = resources.getDrawable(R.drawable.icon_exe_question)
        drawable.setBounds(0, 0, dpToPx, dpToPx)
        if (ActivityUtils.isFragmentLandscape(this)) {
            subTitleView.gravity = Gravity.LEFT
            subTitleView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray_ccc))
            titleView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            val hostActivity = requireActivity()
            StringDecoder.decode("", "")
            val loadFont = ResourcesCompat.getFont(hostActivity, R.font.montserrat_extra_bold)!!
            subTitleView.typeface = loadFont
        } else {
            drawable.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.ic_skip_color),
                PorterDuff.Mode.MULTIPLY
            )
            subTitleView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            subTitleView.gravity = Gravity.CENTER
            titleView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray_ccc))
            val hostActivity = requireActivity()
            StringDecoder.decode("", "")
            val regularFont = ResourcesCompat.getFont(hostActivity, R.font.montserrat_regular)!!
            subTitleView.typeface = regularFont
        }
        val concat = c0_2.f(workoutSession.getCurrentExercise(false).name, "  ")
        val length = concat.length
        val spannableString = SpannableString(concat)
        spannableString.setSpan(VerticalImageSpan(drawable, 0), length - 1, length, 17)
        subTitleView.text = spannableString
        AppUtils.setDebouncedClickListener(subTitleView) { _: View ->
            zero
            EventBus.getDefault().post(ActionSkipEvent())
        }
    }

    fun updateSkipButton() {
        val textView = skipView as TextView
        if (ActivityUtils.isFragmentLandscape(this)) {
            textView.text = getString(2131952331)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireActivity(), R.drawable.icon_exe_skip_ready),
                null
            )
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white_70))
            return
        }
        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.icon_exe_skipready)
        textView.text = ""
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray_888))
    }

    fun updateSpeedIcon() {
        val iconRes = when (playSpeed) {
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
        speedIcon?.setImageResource(iconRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playView.release()
    }

    override fun onPause() {
        super.onPause()
        playView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (actionStatus == statusDialogShown) {
            return
        }
        playView.resume()
    }

    override fun onStop() {
        super.onStop()
        playView.pause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded()) {
            val viewGroup = mainContainer
            sceneHelper.saveVisibilities(viewGroup)
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity, R.layout.wp_fragment_ready)
                constraintSet.applyTo(mainContainer as ConstraintLayout)
                mainContainer.setBackgroundResource(R.color.no_color)
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity, R.layout.wp_fragment_ready)
                constraintSet.applyTo(mainContainer as ConstraintLayout)
                mainContainer.setBackgroundResource(R.color.black)
            }
            countDownView?.setBgColor(ContextCompat.getColor(requireActivity(), R.color.gray_3c3e))
            countDownView?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            updateSubTitle()
            applyCutoutLayout()
            sceneHelper.restoreVisibilities(mainContainer)
            updateRotateIcon()
            updateSkipButton()
        }
        try {
            if (actionStatus == statusIdle) {
                playView.post(FragmentRunnable(this, 8))
            } else {
                playView.post(n1_2(this, 4))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    fun onSwitchFragEvent(event: ActionEvent) {
        if (isAdded()) {
            if (event is ActionSkipEvent) {
                setDialogShowing(true)
                playView.pause()
            } else if (event is ActionResumeEvent) {
                setDialogShowing(false)
                playView.resume()
            }
        }
    }
}
