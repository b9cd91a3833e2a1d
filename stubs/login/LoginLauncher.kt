package login

import android.content.Context
import account.LoginResultCallback

/**
 * Stands in for the account work started after a Google Sign-In succeeds (sign-in is an outside
 * service). No one signs in here, so there is nothing to start.
 */
object LoginLauncher {

    @JvmStatic
    fun start(context: Context, callback: LoginResultCallback) {
    }
}
