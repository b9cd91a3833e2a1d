/*
 * Once sign-in succeeds, saves the sign-in through LoginUtils, then refreshes the settings
 * screen's unit settings and account display in that order; failures are ignored.
 */
package app.me

import android.content.Context
import account.LoginUtils
import app.signin.SignInListener
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity

class SignInCallback(val context: Context,
                     val activity: GeneralSettingsActivity
                     ) : SignInListener
{
    override fun onSuccess()
    {
        LoginUtils.saveSignIn(context)
        activity.refreshUnitSettings()
        activity.updateAccount(context)
    }

    override fun onFailure(e: Exception) {}
}
