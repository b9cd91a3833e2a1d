package plan

/** Checks on a plan id. */
object PlanChecks {
    /** This app's plans are workouts; none is a diet plan. */
    @JvmStatic
    fun isDietPlan(planId: Long): Boolean = false

    /** None of this app's workouts (stages and own plans) comes from the plan service. */
    @JvmStatic
    fun isPlan(planId: Long): Boolean = false

    /** Whether a recorded clip of the tip [text] is on the device; this build ships and downloads none. */
    @JvmStatic
    fun isAvailable(context: android.content.Context, text: String, notSimplifiedChinese: Boolean): Boolean = false

    /** Hex MD5 of [text] (32 characters); SignatureCrypto keys its cipher with it. */
    @JvmStatic
    fun digest(text: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
