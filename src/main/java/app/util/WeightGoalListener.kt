/*
 * Applies a goal confirmed in the goal dialog to the health data adapter and the given
 * DailyFragment. onConfirm records the start weight as a reading at the current time and stores
 * start, goal and unit. It then sets DailySp.weightGoalSet before calling refreshWeightCard, so
 * the filled layout is shown, and finally calls syncCardData.
 */
package app.util

import android.app.dly.data.DailySp
import androidx.activity.d0_2
import config.ActionConfig
import health.HealthDataHolder
import app.ui.picker.WeightGoalListener as WeightGoalSetListener
import app.compat.AppUtils

class WeightGoalListener(val fragment: DailyFragment) : WeightGoalSetListener {


    override fun onCancel() {

    }

    override fun onConfirm(startWeight: Double, targetWeight: Double, unit: Int) {
        fragment.apply {
            val currentTime = System.currentTimeMillis()
            HealthDataHolder.dailyHealthDataAdapter.recordWeight(startWeight, currentTime)
            HealthDataHolder.dailyHealthDataAdapter.setStartWeight(startWeight.toFloat())
            HealthDataHolder.dailyHealthDataAdapter.setGoalWeight(targetWeight.toFloat())
            HealthDataHolder.dailyHealthDataAdapter.setWeightUnit(unit)
            DailySp.weightGoalSet = true
            refreshWeightCard()
            syncCardData()
            // Unit 1 sends both weights through ActionConfig.toKg with a kg label; any other unit
            // sends them unconverted, rounded to one decimal and labelled lbs.
            if(unit == 1){
                d0_2.W(requireActivity(),"weight_goal_initial",(AppUtils.roundDouble(1, ActionConfig.toKg(startWeight))).toString() + "kg->" +(AppUtils.roundDouble(1, ActionConfig.toKg(targetWeight))).toString() + "kg")
            }else{
                d0_2.W(requireActivity(),"weight_goal_initial",(AppUtils.roundDouble(1, startWeight)).toString() + "lbs->" +(AppUtils.roundDouble(1, targetWeight)).toString() + "lbs")
            }
        }
    }

}
