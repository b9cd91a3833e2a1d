package ud

/**
 * Analytics events: the switch read from remote config and the key format Firebase accepts.
 */
object EventLogger {
    /** -1 until read from remote config; 1 when events are sent. */
    @JvmField
    var enabledState = -1

    /** Letters, digits and underscores only, at most 40 characters. */
    @JvmStatic
    fun formatKey(key: String): String = key.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)

    /** Logs an analytics event with its value (as d0_2.W). */
    @JvmStatic
    fun logEvent(context: android.content.Context, event: String, value: String) = androidx.activity.d0_2.W(context, event, value)
}

/** Logs an analytics event from this context (as d0_2.W). */
fun android.content.Context.logEvent(event: String, value: String) = EventLogger.logEvent(this, event, value)
