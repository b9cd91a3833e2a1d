package plans

/** The plan service: one shared instance. */
class PlanService private constructor() {
    companion object {
        private val instance = PlanService()

        @JvmStatic
        fun getInstance(): PlanService = instance
    }
}
