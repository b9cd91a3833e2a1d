package app.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.d0_2
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdDisplayHelper as AdsHelper
import app.base.SwipeFragment
import callbacks.CapacitySelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.PlanText
import app.ui.ActivityUtils.showFragmentMessage
import androidx.core.content.ContextCompat
import config.ActionConfig
import details.InstructionInfo
import app.download2.VideoHelper
import events.bindEvents
import events.bindListener
import app.compat.AppUtils.Companion.createLazy
import app.compat.AppUtils.Companion.createLazyAccess
import app.compat.AppUtils.Companion.roundDouble
import app.bodyfat.guide.ClickDispatcher
import guide.GuideDialogFragment
import java.io.File
import java.math.BigDecimal
import app.listeners.DialogClickListener
import log.LogUtils
import app.diag.NetworkUtil
import ixbelia.absworkout.abexercises.abs.router.AppRouter
import settings.AppSettings
import ixbelia.absworkout.abexercises.abs.R
import ixbelia.absworkout.abexercises.abs.ui.MainActivity
import ixbelia.absworkout.abexercises.abs.ui.adapter.MyInstructionAdapter
import strings.StringDecoder
import toast.ToastHelper
import app.compat.AppUtils
import video.NameBatch
import workout.config.WorkoutConfigHolder

class DayInstructionFragment() : SwipeFragment(),
        BaseQuickAdapter.OnItemChildClickListener {
    @get:JvmName("workoutVoDelegate")
    private val workoutVo by createLazy {
        try {
            d0_2.R(AppSettings.instance(),
                    workoutId,
                    dayIndex)
        }
        catch (e: Exception) {
            d0_2.R(AppSettings.instance(),
                    100002L, 0)
        }
    }
    private val instructionAdapter by createLazy {
        MyInstructionAdapter(workoutVo,
                progress)
    }
    private val instructionInfo: InstructionInfo? by createLazy {
        val appContext = requireActivity()
        val info = InstructionInfo()
        info.workoutId = workoutId
        info.dayIndex = dayIndex
        info.startIndex = 0
        info.doneCount = 0
        info.title = PlanText.getPlanTitle(appContext, workoutId)
        info.imageUri = "android.resource://" +
                appContext.getPackageName() + File.separator + when (workoutId) {
            100001L -> R.drawable.img_stage_thumb_1
            100002L -> R.drawable.img_stage_thumb_2
            100003L -> R.drawable.img_stage_thumb_3
            else -> R.drawable.img_stage_thumb_1
        }
        info.categoryTitle = PlanText.getCategoryTitle(appContext, workoutId,
                "")
        info.description = when (workoutId) {
            100001L -> appContext.getString(2131952033)
            100002L -> appContext.getString(2131952030)
            100003L -> appContext.getString(2131951710)
            else -> ""
        }
        info.extraCategoryTitle = PlanText.getCategoryTitle(appContext,
                workoutId, StringDecoder.decode("", ""))
        info
    }
    @get:JvmName("startLayoutDelegate")
    private val startLayout: View by createLazyAccess(R.id.ctl_start_and_resetplan)
    @get:JvmName("backButtonLayoutDelegate")
    private val backButtonLayout: View by createLazy {
        rootView.findViewById<View>(R.id.back_btn_ly)
    }
    @get:JvmName("backButtonTextDelegate")
    private val backButtonText: TextView by createLazyAccess(R.id.tv_back_btn)
    @get:JvmName("bottomButtonDelegate")
    private val bottomButton: TextView by createLazyAccess(R.id.tv_bottom_btn)
    private val resetPlanButton: TextView by createLazyAccess(R.id.tv_reset_plan)
    private val planName: TextView by createLazyAccess(R.id.tv_plan_name)
    private val planName2: TextView by createLazyAccess(R.id.tv_plan_name2)
    @get:JvmName("continueLayoutDelegate")
    private val continueLayout: View by createLazyAccess(R.id.ly_continue)
    private val tvContinue: TextView by createLazyAccess(R.id.tv_continue)
    private val restartButton: TextView by createLazyAccess(R.id.tv_restart)
    private val instructionHelper by createLazy {
        InstructionHelper(this)
    }
    private val progressPageInfo by createLazy {
        val info = createPageInfo()
        val names = info.names
        info.count = names.toList().size * 100
        info
    }
    var viewState = 0
    @JvmField
    var workoutId = -1L
    @JvmField
    var dayIndex = -1
    @JvmField
    var progress = 0
    var isResumped = false
    var pendingStart = false
    var rootView2: View? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_day_instruction
    }

    override fun initViews() {
        workoutId = getArguments()?.getLong(StringDecoder.decode("", ""), -1L) ?: -1L
        dayIndex = getArguments()?.getInt(StringDecoder.decode("", ""), -1) ?: -1
        progress = WorkoutProgressSp.d(dayIndex, workoutId)
    }

    override fun initData() {
        LogUtils.info("initView $dayIndex")
        rootView.findViewById<RecyclerView>(R.id.recyclerView).adapter = instructionAdapter
        instructionAdapter.setOnItemChildClickListener(this)
        bindEvents(this, {
            event -> bindListener(event, InstructionClickListener(this))
        })
    }

    fun refreshProgress() {
        // Find the last day that has saved progress
        var curDay = 0
        for (day in 0 until 30) {
            val dayProgress = WorkoutProgressSp.c(day,
                    workoutId)
            if (dayProgress.progress > 0 || dayProgress.totalActionCount > 0 &&
                    dayProgress.saveTime > 0) {
                curDay = day
            }
        }
        if (WorkoutProgressSp.d(curDay,
                workoutId) == 100) {
            curDay++
        }
        curDay = if (curDay < 30) curDay else 29
        if (curDay >= dayIndex && viewState == STATE_START) {
            updateViewState(STATE_START, 0)
        }
    }

    var dialogShown = false
    fun dismissDialog() {
        val fm = (getActivity() as MainActivity).supportFragmentManager
        val f = fm.findFragmentByTag(
                StringDecoder.decode("", ""))
        if (f != null) {
            fm.beginTransaction().remove(f)
                    .commit()
        }
        dialogShown = false
    }

    fun getBackButtonLayout(): View {
        return backButtonLayout
    }

    fun createPageInfo(): NameBatch {
        val pageId = if (instructionInfo != null) workoutId * 100 +
                instructionInfo!!.dayIndex else 0L
        return NameBatch(pageId, getActionIds(), 12)
    }

    fun getActionIds(): ArrayList<String> {
        val actionIds = java.util.ArrayList<String>()
        for (vo in getWorkoutVo().dataList) {
            if (vo != null) {
                actionIds.add("" + vo.actionId)
            }
        }
        return actionIds
    }

    fun getAdapter(): MyInstructionAdapter {
        return this.instructionAdapter
    }

    fun getStartLayout(): View {
        return this.startLayout
    }

    fun getContinueLayout(): View {
        return this.continueLayout
    }

    fun getBackButtonText(): TextView {
        return this.backButtonText
    }

    fun getBottomButton(): TextView {
        return this.bottomButton
    }

    fun getWorkoutVo(): WorkoutVo {
        return this.workoutVo
    }

    fun startExercise() {
        val activity = getActivity()
        val planId = if (ActionConfig.isExtraWorkout(workoutId)) when (workoutId) {
            100001L -> StringDecoder.decode("", "") + "_" +
                    dayIndex
            100002L -> StringDecoder.decode("", "") + "_" +
                    dayIndex
            100003L -> StringDecoder.decode("", "") + "_" +
                    dayIndex
            else -> "_" + dayIndex
        }
        else when (workoutId) {
            100001L -> StringDecoder.decode("", "")
            100002L -> StringDecoder.decode("", "")
            100003L -> StringDecoder.decode("", "")
            else -> ""
        }
        d0_2.X(activity, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), planId)
        val router = AppRouter
        val intent = router.getExerciseIntent(requireActivity(),
                workoutId,
                dayIndex)
        requireActivity().startActivity(intent)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    var statsView: View? = null
    fun bindStats(stats: View?) {
        if (stats == null) {
            return
        }
        statsView = stats
        val tvExerciseValue = stats.findViewById<TextView>(
                R.id.tv_exercise_value)
        val tvTimeValue = stats.findViewById<TextView>(R.id.tv_time_value)
        val tvCaloriesValue = stats.findViewById<TextView>(
                R.id.tv_calories_value)
        tvExerciseValue.setText("" + getWorkoutVo().dataList.size)
        val workout = getWorkoutVo()
        val actionLists = workout?.dataList
        var second = 0
        if (workout != null && actionLists != null) {
            for (vo in actionLists) {
                if (vo != null) {
                    second += when (vo.unit) {
                        StringDecoder.decode("", "") -> vo.time
                        else -> vo.time * 4
                    }
                    second += vo.rest
                }
            }
        }
        val minute = second.toFloat() / 60
        val showMinute = if (minute > 0 && minute < 1) 1.0f else minute
        tvTimeValue.setText("" + roundDouble(1, showMinute).toInt())
        var calories = 0.0
        val workout2 = getWorkoutVo()
        if (workout2 != null) {
            for (vo in workout2.dataList) {
                if (vo != null) {
                    val exerciseVo = workout2.exerciseVoMap.get(vo.actionId)
                    if (exerciseVo != null) {
                        calories += when (vo.unit) {
                            StringDecoder.decode("", "") -> exerciseVo.kaluli * vo.time
                            else -> exerciseVo.kaluli * vo.time
                        }
                    }
                }
            }
            calories = BigDecimal(calories).setScale(
                    1, BigDecimal.ROUND_HALF_EVEN).toDouble()
        }
        tvCaloriesValue.setText("≈ " + calories.toInt())
    }

    fun updateViewState(state: Int,
            progress: Int) {
        viewState = state
        getStartLayout().setVisibility(View.GONE)
        continueLayout.setVisibility(View.GONE)
        getBackButtonLayout().setVisibility(View.GONE)
        rootView.findViewById<View>(
                R.id.ly_progress).setVisibility(View.GONE)
        getBottomButton().setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, null, null)
        when (state) {
            STATE_START -> {
                if (ActionConfig.isExtraWorkout(workoutId)) {
                    if (this.progress == 0 || this.progress == 100) {
                        getStartLayout().setVisibility(View.VISIBLE)
                        if (this.progress == 100) {
                            if (dayIndex == 29) {
                                resetPlanButton.setVisibility(View.VISIBLE)
                                resetPlanButton.setOnClickListener(
                                    DialogClickListener(
                                        this,
                                        DayInstructionFragment.CLICK_TYPE_RESET_PLAN))
                            } else {
                                resetPlanButton.setVisibility(View.GONE)
                            }
                            getBottomButton().setText(getString(
                                    2131952279))
                        } else if (this.progress == 0) {
                            getBottomButton().setText(getString(
                                    2131952351))
                        }
                    } else {
                        if (!AppUtils.areFilesReady(requireActivity(),
                                getActionIds())) {
                            getStartLayout().setVisibility(View.VISIBLE)
                        } else {
                            continueLayout.setVisibility(View.VISIBLE)
                            rootView.findViewById<TextView>(
                                    R.id.tv_continue_percent).setText(
                                "" + this.progress + "% " +
                                        requireActivity().getString(2131951758))
                        }
                    }
                } else {
                    getStartLayout().setVisibility(View.VISIBLE)
                    getBottomButton().setText(getString(2131952351))
                }
                if (!AppUtils.areFilesReady(requireActivity(),
                        getActionIds())) {
                    getBottomButton().setText(getString(2131951838))
                    val drawable = ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.icon_download_down)
                    getBottomButton().setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawable, null, null, null)
                }
            }
            STATE_DOWNLOADING -> {
                if (progress <= 100) {
                    val downloadView = rootView
                    val tvProgress = downloadView.findViewById<TextView>(
                            R.id.tv_progress)
                    if (tvProgress != null) {
                        tvProgress.setText(getString(2131951846, "" + progress + "%"))
                    }
                    val lyProgress = downloadView.findViewById<View>(
                            R.id.ly_progress)
                    if (lyProgress != null) {
                        lyProgress.setVisibility(View.VISIBLE)
                        var clickListener = ClickDispatcher(1)
                        lyProgress.setOnClickListener(clickListener)
                    }
                    val progressBar = downloadView.findViewById<ProgressBar>(
                            R.id.progress_bar)
                    if (progressBar != null) {
                        progressBar.setProgress(progress)
                    }
                }
            }
            STATE_ERROR -> {
                getStartLayout().setVisibility(View.VISIBLE)
                getBottomButton().setText(getString(2131952271))
                val drawable = ContextCompat.getDrawable(requireActivity(),
                        R.drawable.icon_download_retry)
                getBottomButton().setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawable, null, null, null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        if (rootView2 == null) {
            rootView2 = super.onCreateView(inflater, container,
                    savedInstanceState)
            LogUtils.info(StringDecoder.decode("", ""))
        }
        return rootView2
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.info(StringDecoder.decode("", ""))
        // Drop the download listener so it no longer refers to this screen
        VideoHelper.progressListener = null
    }

    override fun onPause() {
        super.onPause()
        isResumped = false
    }

    override fun onBackPressed(): Boolean {
        return if (this.dialogShown) {
            dismissDialog()
            true
        }
        else {
            super.onBackPressed()
            false
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.debug(StringDecoder.decode("", ""))
        if (isResumped) {
            this.progress = WorkoutProgressSp.d(
                    this.dayIndex,
                    this.workoutId)
            refreshProgress()
            getAdapter().updateProgress(this.progress)
            getAdapter().notifyDataSetChanged()
            if (pendingStart) {
                pendingStart = false
                startExercise()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onEvent(event: String,
            vararg args: Any) {
        if (event ==
                StringDecoder.decode("", "")) {
            dismissDialog()
        }
        else if (event ==
                StringDecoder.decode("", "")) {
            if (!isResumped) {
                return
            }
            this.progress = WorkoutProgressSp.d(
                    this.dayIndex,
                    this.workoutId)
            refreshProgress()
            getAdapter().updateProgress(this.progress)
            getAdapter().notifyDataSetChanged()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int) {
        when (view?.getId()) {
            R.id.ly_instruction_item -> {
                val vo = getWorkoutVo()
                val guideDialogFragment = GuideDialogFragment().apply {
                    val bundle = Bundle()
                    bundle.putSerializable(GuideDialogFragment.ARG_WORKOUT_VO, vo)
                    bundle.putInt(GuideDialogFragment.ARG_POSITION, position)
                    bundle.putInt(GuideDialogFragment.ARG_MODE, 0)
                    setArguments(bundle)
                    capacityListener = CapacitySelectListener(this@DayInstructionFragment)
                }
                val activity = getActivity()
                (activity as MainActivity).getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.dialog_fragment_container,
                        guideDialogFragment,
                        StringDecoder.decode("", ""))
                        .commit()
                val activityTag = StringDecoder.decode("", "")
                var message = "" +
                        ActionConfig.getWorkoutKey(workoutId) +
                        "->" + (dayIndex + 1) +
                        "->" + (position + 1) +
                        "->" + getWorkoutVo().dataList.get(position)?.actionId +
                        "->list"
                showFragmentMessage(this, activityTag, message)
                dialogShown = true
            }
        }
    }

    override
    fun onDetach() {
        super.onDetach()
    }

    override fun getEventNames(): Array<String> {
        return arrayOf(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
    }

    companion object {
        private const val CLICK_TYPE_RESET_PLAN = 10
        private const val STATE_START = 0
        private const val STATE_DOWNLOADING = 1
        private const val STATE_ERROR = 2

        /**
         * Starts the workout when all videos are ready; otherwise starts the download
         * (or warns about a missing network) and returns false.
         */
        fun tryStartWorkout(fragment: DayInstructionFragment): Boolean {
            fragment.getBottomButton().setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, null, null)
            val viewState = fragment.viewState
            if (viewState == DayInstructionFragment.STATE_ERROR) {
                LogUtils.info(StringDecoder.decode("", ""))
                AppUtils.deleteFiles(fragment.requireActivity(),
                        fragment.getActionIds())
            }
            var notReady = false
            if (!AppUtils.areFilesReady(fragment.requireActivity(),
                    fragment.getActionIds())) {
                if (!NetworkUtil.isNetworkConnected(fragment.getActivity())) {
                    val context = fragment.requireActivity()
                    ToastHelper.show(context,
                            fragment.rootView as ViewGroup,
                            context.getString(2131952406),
                            R.drawable.icon_toast_alert)
                } else {
                    VideoHelper.downloadVideos(fragment.requireActivity(),
                            fragment.createPageInfo(),
                            fragment.instructionHelper,
                            true)
                    fragment.updateViewState(DayInstructionFragment.STATE_DOWNLOADING,
                            0)
                }
                notReady = true
            }
            if (notReady) {
                showFragmentMessage(fragment, StringDecoder.decode("", ""),
                        "" +
                        ActionConfig.getWorkoutKey(fragment.workoutId) +
                        "->" + fragment.dayIndex + "->" +
                        WorkoutConfigHolder.getConfig())
                return false
            }
            else {
                AdsHelper.show(fragment.getActivity(),
                        AdsCloseCallback(fragment))
                return true
            }
        }
    }
}
