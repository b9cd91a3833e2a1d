package androidx.lifecycle.helper.utils

import androidx.lifecycle.data.vo.ActionListVo
import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson

/**
 * The action list of one of the user's own plans, in its own preferences file
 * (my_plan_actions_ + plan id, key plan_actions), as the sync worker writes it.
 */
class MyPlanActionsSp(planId: Long) : KotprefModel() {
    /**
     * Each plan id gets its own file: plan 7 reads my_plan_actions_7.
     */
    override val kotprefName: String = "my_plan_actions_$planId"

    private val planActions by stringPref("", "plan_actions")

    /** The plan's actions; empty when none are saved or they can't be read. */
    fun a(): MutableList<ActionListVo> {
        val json = planActions
        // Nothing saved gives an empty list, and so do unreadable JSON and a JSON null below.
        if (json.isEmpty()) return mutableListOf()
        return try {
            Gson().fromJson<MutableList<ActionListVo>>(json, ParameterizedTypeImpl(ActionListVo::class.java))
                ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }
}
