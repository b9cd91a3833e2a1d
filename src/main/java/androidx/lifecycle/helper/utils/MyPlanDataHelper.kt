package androidx.lifecycle.helper.utils

import com.chibatching.kotpref.KotprefModel
import com.cylalor.workouthelper.vo.MyTrainingPlan
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The user's own plans, kept as one JSON map from plan id to plan in preferences
 * (my_training_plans, key my_training_plans_json), as the sync worker writes it. The map leaves
 * out the plans' actions, which MyPlanActionsSp keeps per plan.
 */
object MyPlanDataHelper : KotprefModel() {
    override val kotprefName: String = "my_training_plans"

    private val plansJson by stringPref("", "my_training_plans_json")

    /** Every plan, by id, without its actions. */
    @JvmStatic
    fun c(): MutableMap<Long, MyTrainingPlan> {
        val json = plansJson
        // An empty preference means no plans yet; unreadable JSON also gives an empty map, not an
        // error.
        if (json.isEmpty()) return mutableMapOf()
        return try {
            Gson().fromJson<MutableMap<Long, MyTrainingPlan>>(json, object : TypeToken<HashMap<Long, MyTrainingPlan>>() {}.type)
                ?: mutableMapOf()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableMapOf()
        }
    }

    /** One plan without its actions, or null. */
    @JvmStatic
    fun a(planId: Long): MyTrainingPlan? = c()[planId]

    /** One plan with its actions, or null. */
    @JvmStatic
    fun b(planId: Long): MyTrainingPlan? {
        // Each call parses the whole map again, so the returned plan is a new object each time.
        val plan = a(planId) ?: return null
        // Actions are filed under the plan id without its sign: plan -5 reads my_plan_actions_5.
        plan.actions = MyPlanActionsSp(Math.abs(plan.id)).a()
        return plan
    }
}
