package account

import android.app.Activity
import android.content.Context
import auth.AuthUser
import app.signin.SignInListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * The app's account sign-in helper, on Google Sign-In: the sign-in screen's result comes back to
 * the activity's onActivityResult under the request code.
 */
object LoginUtils {

    /** Starts Google's sign-in screen when no one is signed in; an account already signed in succeeds at once. */
    @JvmStatic
    fun signIn(activity: Activity, requestCode: Int, listener: SignInListener) {
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            listener.onSuccess()
            return
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, requestCode)
    }

    /**
     * Account login for the login sheet: type 1 is Google (its screen answers to onActivityResult
     * under LOGIN_REQUEST), type 2 Facebook, which this build has no service for.
     */
    @JvmStatic
    fun login(activity: Activity, type: Int, listener: LoginListener) {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) {
            listener.onSuccess(AuthUser(account))
            return
        }
        if (type != 1) {
            listener.onFailure(UnsupportedOperationException("login type $type"))
            return
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, LOGIN_REQUEST)
    }

    const val LOGIN_REQUEST = 9001

    /** Signs the Google account out. */
    @JvmStatic
    fun logout(context: Context) {
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }
}
