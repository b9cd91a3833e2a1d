package app.ui

import android.app.Activity
import android.content.Context
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.helper.utils.MyPlanDataHelper
import app.util.CommonUtils
import config.ActionConfig
import plan.PlanChecks
import plans.PlanService
import java.util.LinkedHashMap
import java.util.Locale

object PlanText {
    @JvmStatic
    fun getMostFrequentActionName(planID: Long): String {
        val myTrainingPlan = MyPlanDataHelper.b(planID)
        var list: List<ActionListVo>? = null
        if (myTrainingPlan != null) {
            list = myTrainingPlan.actions
        }

        if (list != null && list.size > 0) {
            var i = list[0].actionId
            var i2 = 0
            var i3 = 0
            val hashMap = LinkedHashMap<Int, Int>()
            for (actionListVo in list) {
                if (actionListVo != null) {
                    if (hashMap.containsKey(actionListVo.actionId)) {
                        val num = hashMap[actionListVo.actionId]
                        if (num != null) {
                            num.toInt()
                            hashMap[actionListVo.actionId] = hashMap[actionListVo.actionId]!! + 1
                        }
                    } else {
                        hashMap[actionListVo.actionId] = 1
                    }
                }
            }
            for ((key, value) in hashMap) {
                if (value > i3) {
                    i = key
                    i3 = value.toInt()
                }
            }
            i2 = i
            return CommonUtils.getGifCoverUrl(i2)
        } else {
            return ""
        }
    }

    @JvmStatic
    fun getPlanTitle(context: Context, planID: Long): String {
        var planId = planID
        var newName: String
        if (planId == 100001L) {
            return context.getString(2131951712).uppercase(Locale.getDefault())
        } else if (planId == 100002L) {
            return context.getString(2131951708).uppercase(Locale.getDefault())
        } else if (planId == 100003L) {
            return context.getString(2131952273).uppercase(Locale.getDefault())
        } else {
            val myTrainingPlan = MyPlanDataHelper.a(planId)
            newName = ""
            if (myTrainingPlan != null) {
                val name = myTrainingPlan.name
                if (name != null) {
                    newName = name
                }
            }
            return newName
        }
    }

    @JvmStatic
    fun getCategoryTitle(activity: Activity?, id: Long?, name: String): String {
        var title: String
        if (id == null || id != 100001L) {
            title = if (id == null || id != 100002L) {
                if (id == null || id != 100003L) {
                    ""
                } else {
                    activity!!.getString(2131951660)
                }
            } else {
                activity!!.getString(2131951977)
            }
        } else {
            title = activity!!.getString(2131951674)
        }
        return title
    }

    @JvmStatic
    fun getDayKey(i: Int, j: Long): String {

        return if (j == 100001L) {
             "1_${i + 1}"
        } else if (j == 100002L) {
           "2_${i + 1}"
        } else if (j == 100003L) {
            "3_${i + 1}"
        } else {
            ""
        }
    }

    @JvmStatic
    fun getDayTitle(context: Context, planId: Long, index: Int): String {
        var l = planId
        var sb: StringBuilder
        var str = ""
        if (l < 0) {
            val myTrainingPlan = MyPlanDataHelper.b(l)
            if (myTrainingPlan != null) {
                val name = myTrainingPlan.name
                if (name != null) {
                    str = name
                }
            }
            return str
        }
        var isDiet = PlanChecks.isDietPlan(l)
        if (isDiet) {
            PlanService.getInstance()
            throw NullPointerException()
        }
        var isTimedAction = ActionConfig.isTimedAction(l)
        var upperCase: String?
        if (isTimedAction) {
            upperCase = context.getString(2131951783, (index + 1).toString()).uppercase(Locale.getDefault())
            sb = StringBuilder()
            sb.append(upperCase)
            sb.append(" - ")
            str = sb.toString()
        }
        return str + getPlanTitle(context, l)
    }
}
