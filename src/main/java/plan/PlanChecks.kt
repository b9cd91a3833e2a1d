package plan

/** Checks on a plan id. */
object PlanChecks {
    /** This app's plans are workouts; none is a diet plan. */
    @JvmStatic
    fun isDietPlan(planId: Long): Boolean = false

    /** Hex MD5 of [text] (32 characters); SignatureCrypto keys its cipher with it. */
    @JvmStatic
    fun digest(text: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
