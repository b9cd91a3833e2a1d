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
        // An account Google Sign-In already holds counts as success: no screen is shown and
        // requestCode goes unused.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            listener.onSuccess()
            return
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, requestCode)
    }

    /**
     * Account login for the login sheet: type 1 is Google (its screen answers to onActivityResult
     * under LOGIN_REQUEST), type 2 Facebook, which opens the Facebook data page (its web login
     * runs in a Custom Tab).
     */
    @JvmStatic
    fun login(activity: Activity, type: Int, listener: LoginListener) {
        // Checked before the type, so a signed-in Google account succeeds even when type 2
        // (Facebook) is asked for.
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) {
            listener.onSuccess(AuthUser(account))
            return
        }
        if (type == 2) {
            // On this path the listener is neither kept nor called.
            activity.startActivity(android.content.Intent(activity, androidx.core.lg.view.FacebookFindDataActivity::class.java))
            return
        }
        if (type != 1) {
            listener.onFailure(UnsupportedOperationException("login type $type"))
            return
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        // Only one pending listener is kept; a second login before the result replaces the first,
        // which then hears nothing.
        loginListener = listener
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, LOGIN_REQUEST)
    }

    const val LOGIN_REQUEST = 9001

    private var loginListener: LoginListener? = null

    /** The sign-in screen's answer under LOGIN_REQUEST: the account it recorded, or a cancel. */
    @JvmStatic
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int) {
        val listener = loginListener
        // Other request codes, or a result with no pending login, leave the state alone.
        if (requestCode != LOGIN_REQUEST || listener == null) return
        // Cleared before calling out, so each login's listener is called at most once.
        loginListener = null
        val account = GoogleSignIn.getLastSignedInAccount(context)
        // Success needs both RESULT_OK and an account; anything else, a failed sign-in included,
        // is reported as a cancel, never onFailure.
        if (resultCode == Activity.RESULT_OK && account != null) listener.onSuccess(AuthUser(account)) else listener.onCancel()
    }

    /**
     * Records a finished sign-in: Google Sign-In keeps the account itself (getLastSignedInAccount
     * reads it back), so nothing more is written here.
     */
    @JvmStatic
    fun saveSignIn(context: Context) {
    }

    /** Signs the Google account out. */
    @JvmStatic
    fun logout(context: Context) {
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }
}
