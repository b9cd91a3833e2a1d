/*
 * Receives how a login ends: success with a user, failure, or cancel.
 */
package account

import auth.AuthUser

/** Outcome of LoginUtils.login. */
interface LoginListener {
    fun onSuccess(user: AuthUser?)

    fun onFailure(exception: Exception?)

    fun onCancel()
}
