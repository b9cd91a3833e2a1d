package plan

/** Checks on a plan id. */
object PlanChecks {
    /** This app's plans are workouts; none is a diet plan. */
    @JvmStatic
    fun isDietPlan(planId: Long): Boolean = false
}
