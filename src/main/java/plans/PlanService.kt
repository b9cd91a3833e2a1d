package plans

/** The plan service: one shared instance. */
class PlanService private constructor() {
    /** The service holds no plans here (PlanChecks.isPlan is false): no image. */
    fun getPlanImage(planId: Int): Int = 0

    companion object {
        /**
         * Created once, eagerly; getInstance always returns this object.
         */
        private val instance = PlanService()

        @JvmStatic
        fun getInstance(): PlanService = instance
    }
}
