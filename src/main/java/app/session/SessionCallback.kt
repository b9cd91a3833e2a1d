package app.session

/** The stages of a session, as SessionState follows them. */
interface SessionCallback {
    fun onPrepare()

    fun onStart()

    fun onStop()

    /**
     * onStop and onFinish both end a session, after which SessionState clears SessionManager.
     */
    fun onFinish()
}
