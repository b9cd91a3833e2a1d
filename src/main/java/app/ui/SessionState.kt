package app.ui

import app.session.SessionCallback
import app.session.SessionManager

object SessionState {
    var sessionActive = false

    val sessionCallback: SessionCallback = object : SessionCallback {
        override fun onPrepare() {
        }

        override fun onStart() {
            sessionActive = true
        }

        override fun onStop() {
            SessionManager.getInstance().apply {
                host = null
                target = null
                listener = null
            }
            SessionManager.pendingListener = null
        }

        override fun onFinish() {
            sessionActive = false
            SessionManager.getInstance().apply {
                host = null
                target = null
                listener = null
            }
            SessionManager.pendingListener = null
        }

    }
}
