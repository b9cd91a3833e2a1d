/*
 * Handles the outcome of a login attempt. Success and failure are logged as an account_login
 * analytics result, and failure includes the exception. Cancellation only writes a debug log line.
 */
package app.login

import account.LoginListener
import analytics.AnalyticsHolder
import auth.AuthUser
import app.log.LogRouter

class LoginCallback : LoginListener {
    override fun onFailure(exception: Exception?) {
        AnalyticsHolder.instance.logResultWithError("account_login", false, exception)
    }

    override fun onSuccess(user: AuthUser?) {
        AnalyticsHolder.instance.logResult("account_login", true)
    }

    override fun onCancel() {
        LogRouter.broadcaster.debug("login cancel")
    }
}
