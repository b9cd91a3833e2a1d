/*
 * Shows the user's weight progress, weight chart and BMI, and lets them record a weight, reset the
 * goal or enter a height through picker dialogs. Every view refresh reads its values back from
 * HealthPreferences, so each dialog callback saves first and redraws second. setupViews fills the
 * progress indicator and BMI view, wires the record button, then sets up the height buttons. Both
 * height buttons open the companion's showHeightDialog. Cloud sync starts a new thread for each
 * call, and the sync methods are open so subclasses can replace them.
 */
package com.zaldadex.daily.detail.weight

import android.view.View
import android.widget.TextView
import config.ActionConfig as UnitUtils
import com.zaldadex.daily.view.IndicatorProgressView
import com.zaldadex.daily.view.weightchart.WeightChartLayout
import com.zaldadex.workout.base.BaseActivity
import math.MathUtils as MathUtil
import app.util.CommonUtils as DateUtil
import app.ui.picker.HeightPickerDialog as HeightDialog
import app.ui.picker.WeightPickerDialog as RecordWeightDialog
import app.ui.picker.WeightGoalDialog as ResetGoalDialog
import app.ui.picker.ValueSelectionListener as WeightRecordListener
import ixbelia.absworkout.abexercises.abs.R
import app.weight.HeightSaveTask as SyncBmiTask
import app.weight.WeightSaveTask as SyncWeightTask
import app.weight.HealthPreferences
import ud.EventLogger
import app.language.LocaleHolder

open class WeightRecordActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_weight_record
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.weight).uppercase(LocaleHolder.locale))
        setupBackNavigation()

        getToolbar()?.inflateMenu(R.menu.menu_weight_record_activity)
        // Every menu item is reported as handled because the lambda returns true. Only the
        // reset-goal item opens a dialog, which starts from the stored starting weight in the
        // stored unit.
        getToolbar()?.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_reset_goal) {
                val dialog = ResetGoalDialog(
                    this,
                    HealthPreferences.weightStart.toDouble(),
                    HealthPreferences.getWeightUnit()
                )
                dialog.setListener(ResetGoalListener(this))
                dialog.show()
            }
            return@setOnMenuItemClickListener true
        }
    }

    override fun setupViews() {
        updateIndicatorProgress()
        updateBmiView()

        findViewById<TextView>(R.id.btnRecord).setOnClickListener {
            val dialog = RecordWeightDialog(
                this,
                HealthPreferences.getLastInputWeight().toDouble(),
                HealthPreferences.getWeightUnit()
            )
            dialog.setListener(object : WeightRecordListener {
                override fun onCancel() {
                }

                // The weight and unit are saved before the refresh calls because
                // updateIndicatorProgress and updateBmiView read the new values back from
                // HealthPreferences. The chart is set to the start of the chosen record's day.
                override fun onValueSelected(weight: Double, unit: Int, time: Long) {
                    HealthPreferences.saveWeightForDate(weight, time)
                    HealthPreferences.setWeightUnit(unit)
                    updateIndicatorProgress()
                    findViewById<WeightChartLayout>(R.id.weightChartLayout).setChartData(DateUtil.startOfDay(time))
                    // The weight is synced only when the saved record falls on today; a backdated entry
                    // still updates the local view below.
                    if (DateUtil.startOfDay(time) == DateUtil.startOfDay(System.currentTimeMillis())) {
                        syncWeightToCloud(weight.toFloat())
                    }
                    updateBmiView()
                    ud.EventLogger.logEvent(
                        this@WeightRecordActivity,
                        "weight_update_save",
                        ""
                    )
                }
            })
            dialog.show()
        }

        setupHeightButtons()
    }

    /**
     * Opens the same dialog as the record button by simulating a click, so it only works after
     * setupViews has attached that listener.
     */
    fun showWeightDialog() = findViewById<TextView>(R.id.btnRecord).performClick()

    /**
     * A stored height above zero counts as already entered, which shows the edit link and hides
     * the BMI button. Otherwise the edit link is INVISIBLE rather than GONE, so it keeps its
     * layout space while the BMI button shows.
     */
    fun setupHeightButtons() {
        if (HealthPreferences.getLastInputHeight() > 0) {
            findViewById<TextView>(R.id.tvEditHeight).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnCalBmi).visibility = View.GONE

            findViewById<TextView>(R.id.tvEditHeight).setOnClickListener {
                showHeightDialog(this)
            }
        } else {
            findViewById<TextView>(R.id.tvEditHeight).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.btnCalBmi).visibility = View.VISIBLE

            findViewById<TextView>(R.id.btnCalBmi).setOnClickListener {
                showHeightDialog(this)
                ud.EventLogger.logEvent(
                    this,
                    "weight_bmi_cal",
                    ""
                )
            }
        }
    }

    /**
     * Each call starts a fresh thread running the task with only the activity. Nothing waits for
     * it or handles its outcome here.
     */
    open fun syncWeightToCloud(weight: Float) {
        Thread(SyncWeightTask(this)).start()
    }

    open fun syncBmiToCloud(weight: Float) {
        Thread(SyncBmiTask(this)).start()
    }

    /**
     * BMI is computed as the normalized weight divided by the square of the height, with the
     * height treated as centimetres. For example, height 170 gives 1.7 m, squared 2.89, so a
     * normalized weight of 65 gives about 22.49. With no stored height the BMI view is left
     * unchanged, which also avoids dividing by zero.
     */
    fun updateBmiView() {
        val height = HealthPreferences.getLastInputHeight().toDouble()
        if (height > 0) {
            findViewById<com.cytevex.widget.bmi.BMIView>(R.id.bmiView).setBMIValue(
                (UnitUtils.normalizeWeight(
                    HealthPreferences.getLastInputWeight().toDouble()
                ) / ((height / 100.0) * (height / 100.0))).toFloat()
            )
        }
    }

    /**
     * The unit label is set first. The goal, start and latest weight are each converted to the
     * stored unit and passed through MathUtil.round with 1 before reaching the indicator.
     */
    fun updateIndicatorProgress() {
        val unit = HealthPreferences.getWeightUnit()
        findViewById<IndicatorProgressView>(R.id.indicatorProgressView).unitText =
            UnitUtils.unitText(unit)
        findViewById<IndicatorProgressView>(R.id.indicatorProgressView).setEnd(
            MathUtil.round(
                UnitUtils.convert(
                    HealthPreferences.weightGoal.toDouble(),
                    unit
                ), 1
            ).toFloat()
        )
        findViewById<IndicatorProgressView>(R.id.indicatorProgressView).setStart(
            MathUtil.round(
                UnitUtils.convert(
                    HealthPreferences.weightStart.toDouble(),
                    unit
                ), 1
            ).toFloat()
        )
        findViewById<IndicatorProgressView>(R.id.indicatorProgressView).setCurrent(
            MathUtil.round(
                UnitUtils.convert(
                    HealthPreferences.getLastInputWeight().toDouble(),
                    unit
                ), 1
            ).toFloat()
        )
    }

    companion object {
        const val defaultPage = 0
        const val DEFAULT_FLAG = 0
        /**
         * With no saved height the picker opens at 170.0 instead of 0. The height unit is read
         * once here and given to both the dialog and its HeightSelectListener.
         */
        fun showHeightDialog(activity: WeightRecordActivity) {
            val heightUnit = HealthPreferences.heightUnit
            var height = HealthPreferences.getLastInputHeight().toDouble()
            if (height == 0.0) {
                height = 170.0
            }
            val dialog = HeightDialog(activity, height, heightUnit)
            dialog.setListener(
                HeightSelectListener(
                    activity, heightUnit
                )
            )
            dialog.show()
        }
    }

}
