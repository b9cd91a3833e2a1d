package app.session

/** The running session's host, target and listener, and a listener waiting for the next one; SessionState clears them when a session stops or finishes. */
class SessionManager private constructor() {
    var host: Any? = null
    var target: Any? = null
    var listener: SessionCallback? = null

    companion object {
        /**
         * One instance for the process; its fields are plain vars with no locking, so set them
         * from one thread.
         */
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmField
        var pendingListener: SessionCallback? = null
    }
}
