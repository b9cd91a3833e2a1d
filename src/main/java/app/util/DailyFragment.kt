/*
 * Hosts a dashboard of cards: weight, workout chart, calories chart, week history, step and water
 * views. Their visibility and order come from DailySp.config. initData binds the card views, wires
 * their clicks and builds the first card order. refreshData runs from onResume and on the
 * "daily_home_refresh" event, and it redraws the weight card, both charts and the week calendar.
 * The goal dialog and the weight picker report back through WeightGoalListener and
 * WeightSaveListener, which call refreshWeightCard and syncCardData on this fragment, and a
 * RESULT_OK return from the settings screen rebuilds the card order.
 */
package app.util

import android.app.Activity
import android.app.dly.data.DailySp
import com.zaldadex.daily.detail.weight.WeightRecordActivity
import android.app.dly.view.WeekCalendarView
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.d0_2
import androidx.cardview.widget.CardView
import app.base.ActivityFragment
import chart.ChartReleaser
import config.ActionConfig
import ext.ContextExt
import app.bodyfat.guide.DetailFragment
import health.HealthDataHolder
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout
import com.cytevex.widget.workoutchart.DailyWorkoutChartLayout
import app.ui.picker.WeightGoalDialog
import androidx.core.content.ContextCompat
import ixbelia.absworkout.abexercises.abs.router.AppRouter as dailyRouter
import ixbelia.absworkout.abexercises.abs.R
import stage.StageThumb
import app.compat.AppUtils
import app.weight.WeightSaveTask

open class DailyFragment : ActivityFragment(), WeekCalendarView.WeekCardOperateListener {


    /**
     * Card views are bound once in initData, so updateCardOrder, refreshWeightCard and the getters
     * must run after it or the lateinit access throws.
     */
    lateinit var mStepTrackCard: View
    lateinit var mWaterCard: View
    lateinit var mLoseWeightCard: CardView
    lateinit var mDailyWorkoutChartCard: CardView
    lateinit var mDailyCaloriesChartCard: CardView
    lateinit var mWeekHistoryCard: CardView

    override fun listEvents(): Array<String> = arrayOf("daily_home_refresh")

    /**
     * Only "daily_home_refresh" is acted on; any other event name and any extra args are ignored.
     */
    override fun onEvent(event: String, vararg args: Any) {
        when (event) {
            "daily_home_refresh" -> {
                refreshData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    final override fun getLayoutResId(): Int = R.layout.fragment_daily

    /**
     * Fields are assigned before any click handler or updateCardOrder uses them, and
     * updateCardOrder is called last because it needs all six cards bound.
     */
    override fun initData() {
        mStepTrackCard = rootView.findViewById(R.id.stepCard)
        mWaterCard = rootView.findViewById(R.id.waterCard)
        mLoseWeightCard = rootView.findViewById(R.id.weightCard)
        mDailyWorkoutChartCard = rootView.findViewById(R.id.dailyWorkoutChartCard)
        mDailyCaloriesChartCard = rootView.findViewById(R.id.dailyCaloriesChartCard)
        mWeekHistoryCard = rootView.findViewById(R.id.weekHistoryCard)
        // 设置标题左侧图标
        rootView.findViewById<TextView>(R.id.tvEmptyWeightTip).apply {
            // The tip icon is sized from 12 through ActionConfig.toPixelSize, smaller than the 18
            // that applyIconDrawable uses; a missing drawable leaves the text without an icon.
            val bounds = ActionConfig.toPixelSize(requireActivity(), 12f)
            ContextCompat.getDrawable(requireActivity(), R.drawable.icon_daily_weight_b)?.apply {
                setBounds(0, 0, bounds, bounds)
                setCompoundDrawables(this, null, null, null)
            }
        }
        rootView.findViewById<TextView>(R.id.tvEmptyWeightTitle).applyIconDrawable(R.drawable.icon_daily_weight_a)
        rootView.findViewById<TextView>(R.id.tvWeightTitle).applyIconDrawable(R.drawable.icon_daily_weight_a)
        rootView.findViewById<TextView>(R.id.tvWorkoutTitle).applyIconDrawable(R.drawable.icon_daily_workout_a)
        rootView.findViewById<TextView>(R.id.tvCaloriesTitle).applyIconDrawable(R.drawable.icon_daily_calories_a)
        // 设置点击事件
        AppUtils.setDebouncedClickListener(rootView.findViewById(R.id.btnSetGoal)) {
            // A stored current weight of exactly 0.0 is treated as absent, so the dialog opens
            // with ActionConfig.defaultWeight(65.0) instead; the chosen goal comes back through
            // WeightGoalListener.onConfirm.
            val unit = HealthDataHolder.dailyHealthDataAdapter.getWeightUnit()
            var weight = HealthDataHolder.dailyHealthDataAdapter.getCurrentWeight().toDouble()
            if (weight == 0.0) {
                weight = ActionConfig.defaultWeight(65.0)
            }
            val dialog = WeightGoalDialog(requireActivity(), weight, unit)
            dialog.listener = WeightGoalListener(this@DailyFragment)
            dialog.show()
            d0_2.W(requireActivity(),"daily_weight_click","")
        }

        rootView.findViewById<View>(R.id.btnRecord).setOnClickListener(
            DailyClickListener(this, 0)
        )

        AppUtils.setDebouncedClickListener(mDailyWorkoutChartCard) {
            startActivity(dailyRouter.getWorkoutDataDetailIntent(requireActivity()))
        }

        AppUtils.setDebouncedClickListener(mDailyCaloriesChartCard) {
            startActivity(dailyRouter.getCaloriesDetailIntent(requireActivity()))
        }

        // 初始化周统计卡片
        rootView.findViewById<WeekCalendarView>(R.id.weekCalendarView).run {
            // Week card callbacks are routed to this fragment through WeekCardOperateListener.
            setWeekCardOperateListener(this@DailyFragment)
        }

        // 根据保存的配置更新卡片顺序
        updateCardOrder()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val title = getString(R.string.daily).uppercase()
        setToolbarTitle(title)
        // Menu clicks come back to onMenuItemClick, where only action_set_daily is handled.
        toolbar?.inflateMenu(R.menu.menu_daily_fragment)
        toolbar?.setOnMenuItemClickListener(this)
    }


    /**
     * Returns early when the fragment is not added, because rootView and requireActivity need an
     * attached fragment; the DailySp goal flag chooses between the empty layout and the filled
     * layout.
     */
    fun refreshWeightCard() {
        if (!isAdded) return
        try {
            if (!DailySp.weightGoalSet) {
                // 显示空状态布局
                rootView.findViewById<View>(R.id.weightEmptyLayout)?.visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.weightLayout)?.visibility = View.GONE
            } else {
                // 显示正常布局
                rootView.findViewById<View>(R.id.weightEmptyLayout)?.visibility = View.GONE
                rootView.findViewById<View>(R.id.weightLayout)?.visibility = View.VISIBLE
                // The click listener is attached only in this branch, so the weight card opens
                // WeightRecordActivity only after a refresh has run with a goal set.
                mLoseWeightCard.setOnClickListener {
                    onWeightClick()
                }
                val targetWeightUnit = HealthDataHolder.dailyHealthDataAdapter.getWeightUnit()
                rootView.findViewById<TextView>(R.id.tvCurWeightUnit)?.run { text = ActionConfig.weightUnitLabel(targetWeightUnit) }
                val currentWeight = HealthDataHolder.dailyHealthDataAdapter.getCurrentWeight()
                // Current weight is converted to the selected unit with ActionConfig.convertWeight
                // and shown with one decimal.
                rootView.findViewById<TextView>(R.id.tvCurWeight)?.run { text = AppUtils.formatDouble(1, ActionConfig.convertWeight(targetWeightUnit, currentWeight.toDouble())) }
                val startWeight = HealthDataHolder.dailyHealthDataAdapter.getStartWeight()
                val targetWeight = HealthDataHolder.dailyHealthDataAdapter.getGoalWeight()
                // Remaining weight is measured from the current weight to the target in the goal's
                // direction: for a loss goal target 70, current 78 gives 8 left; passing the target
                // clamps to 0 instead of going negative.
                val remainWeight = if (targetWeight >= startWeight) (targetWeight - currentWeight).coerceAtLeast(0F) else (currentWeight - targetWeight).coerceAtLeast(0F)
                rootView.findViewById<TextView>(R.id.tvWeightLeft)?.run {
                    // The remaining amount is converted to the display unit, rounded to one
                    // decimal and clamped at 0.0 again before it is formatted with the unit label.
                    text = getString(R.string.left_weight, AppUtils.roundDouble(1, ActionConfig.convertWeight(targetWeightUnit, remainWeight.toDouble())).coerceAtLeast(0.0).toString(), ActionConfig.weightUnitLabel(targetWeightUnit))
                }
                // Traced through the branches: start 60, target 70, current 64 gives
                // (70-64)/(70-60)*100 = 60; start 80, target 70, current 78 gives
                // (78-70)/(80-70)*100 = 80. Equal start and target take the last branch, which
                // avoids dividing by zero.
                val progress = if (targetWeight > startWeight) {
                    ((targetWeight - currentWeight).coerceAtLeast(0F) / (targetWeight - startWeight)) * 100
                } else if (targetWeight < startWeight){
                    ((currentWeight - targetWeight).coerceAtLeast(0F) / (startWeight - targetWeight)) * 100
                } else {
                    100F
                }
                rootView.findViewById<ProgressBar>(R.id.pbWeight)?.run { max = 100 }
                // The float is rounded to a whole number and clamped at 0 before it is set against
                // the max of 100.
                rootView.findViewById<ProgressBar>(R.id.pbWeight)?.run { setProgress(AppUtils.roundDouble(0,progress.toDouble()).toInt().coerceAtLeast(0)) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取StepTrackCard视图
     */
    fun getStepTrackCard(): View {
        return mStepTrackCard
    }

    /**
     * 获取饮水卡片视图
     */
    fun getWaterCard(): View {
        return mWaterCard
    }

    /**
     * 获取空卡路里数据
     */
    open fun getEmptyCaloriesData(): List<Float> {
        // Seven zero values are handed to the calories chart on every refresh, and subclasses can
        // override this to supply other values.
        return AppUtils.listOfNotNullish(
            0f, 0f, 0f, 0f, 0f, 0f, 0f
        )
    }

    /**
     * 刷新数据
     */
    open fun syncCardData() {
        // Each call starts a new thread running WeightSaveTask with the current activity; the goal
        // and weight listeners call it after a change.
        Thread(WeightSaveTask(requireActivity())).start()
    }

    /**
     * 打开体重记录页面
     */
    open fun onWeightClick() {
        ContextExt.startActivity(requireActivity(), WeightRecordActivity::class.java)
    }

    /**
     * 打开日常设置
     */
    @Suppress("DEPRECATION")
    open fun openDailySettings() {
        // Request code 3 is matched in onActivityResult to rebuild the card order.
        startActivityForResult(dailyRouter.getDailySettingIntent(requireActivity()), 3
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results leave the current order untouched.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // 每日设置已保存，更新首页卡片顺序
            updateCardOrder()
        }
    }

    /**
     * 刷新数据
     */
    open fun refreshData() {
        // The weight card refreshes first, then the workout chart at 0f, the calories chart with
        // getEmptyCaloriesData, and the week calendar; an exception is printed and skips the steps
        // after it.
        try {
            refreshWeightCard()
            // 设置首页图表卡片数据
            rootView.findViewById<DailyWorkoutChartLayout>(R.id.dailyWorkoutChartLayout)?.refreshChart(0f)
            rootView.findViewById<DailyCaloriesChartLayout>(R.id.dailyCaloriesChartLayout)?.refreshChart(
                getEmptyCaloriesData(), 0f
            )
            // 刷新周统计卡片
            rootView.findViewById<WeekCalendarView>(R.id.weekCalendarView)?.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据保存的配置更新卡片顺序
     */
    open fun updateCardOrder() {
        // A null config or null configList returns before the container is touched, leaving the
        // current layout as it is.
        val config = DailySp.config

        val savedOrder = config?.configList ?: return
        // 配置中没有步数卡片时，在开头补充步数和饮水卡片
        if (!savedOrder.contains(4)) {
            savedOrder.add(0, 5)
            savedOrder.add(0, 4)
        }
        // A card is added only when its id maps to true here, so a null map shows only the week
        // history card.
        val cardStatus = DailySp.config?.cardStatusMap
        // 清除现有卡片
        val cardsContainer = rootView.findViewById<ViewGroup>(R.id.cardsContainer)
        // Clearing first detaches the cards from this container so they can be added again, since
        // addView fails for a view that still has a parent.
        cardsContainer.removeAllViews()
        // The week history card always comes first, whatever the saved order or its status entry.
        cardsContainer.addView(mWeekHistoryCard)
        // 按照保存的顺序重新添加卡片
        for (cardId in savedOrder) {
            if (cardStatus?.get(cardId) == true) {
                // Ids map as follows: 1 is the weight card, 2 the workout chart, 3 the calories
                // chart, 4 the step view and 5 the water view; any other id is skipped.
                when (cardId) {
                    1 -> {
                        cardsContainer.addView(mLoseWeightCard)
                    }
                    2 -> {
                        cardsContainer.addView(mDailyWorkoutChartCard)
                    }
                    3 -> {
                        cardsContainer.addView(mDailyCaloriesChartCard)
                    }
                    4 -> {
                        cardsContainer.addView(getStepTrackCard())
                    }
                    5 -> {
                        cardsContainer.addView(getWaterCard())
                    }
                }
            }
        }
    }

    override fun initViews() {

    }

    fun releaseCharts() {
        // Each chart layout found in rootView is passed to ChartReleaser, and a missing one is
        // skipped.
        rootView.findViewById<DailyWorkoutChartLayout>(R.id.dailyWorkoutChartLayout)?.apply { ChartReleaser.release(this) }
        rootView.findViewById<DailyCaloriesChartLayout>(R.id.dailyCaloriesChartLayout)?.apply { ChartReleaser.release(this) }
    }

    fun refreshStatusCard() {

    }

    fun refreshWeekCalendarCard() {

    }

    fun onDataReady() {

    }

    fun isStandalone(): Boolean {
        // Only a DetailFragment is treated as embedded; every other instance reports
        // standalone.
        return this !is DetailFragment

    }

    /**
     * Returns true for every item, including ids it does not handle.
     */
    final override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId){
            R.id.action_set_daily -> openDailySettings()
        }
        return true
    }

    fun getStageThumb(l: Long): StageThumb {
        return StageThumb("")
    }

    fun formatTimeLabel(i: Int, l: Long): String? {
        return null
    }

    @Suppress("DEPRECATION")
    private fun TextView.applyIconDrawable(drawableRes: Int) {
        val sizePx = ActionConfig.toPixelSize(requireActivity(), 18f)
        val drawable = ContextCompat.getDrawable(requireActivity(), drawableRes)
        if (drawable != null) {
            drawable.setBounds(0, 0, sizePx, sizePx)
            setCompoundDrawables(drawable, null, null, null)
        }
    }
}
