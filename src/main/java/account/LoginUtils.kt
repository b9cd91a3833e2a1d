package account

import android.app.Activity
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
}
