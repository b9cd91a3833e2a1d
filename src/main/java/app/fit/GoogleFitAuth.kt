/*
 * Connects the app to Google Fit and reports the outcome of each step. login builds a permission
 * set for height, weight and activity segments, then either reports success at once when the
 * signed-in account already requested every implied scope, or asks for the missing permissions
 * through the given fragment with request code 3. logout signs out and reports success or failure
 * from the sign-out task. The outcomes are fed to onAuthResult: codes 0 and 2 set or clear the
 * google_fit_authed and google_fit_option flags, codes 0 to 3 show a toast and log through d0_2.W,
 * and every code is then posted to the shared resultEvent.
 */
package app.fit

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.d0_2
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import ixbelia.absworkout.abexercises.abs.R

/**
 * activity is also the Context for preferences, toasts and sign-in lookups.
 */
class GoogleFitAuth(val activity: Activity) {

    companion object {
        /**
         * Shared by all instances and reachable from Java as a static field. Because it is a
         * SingleLiveEvent, each posted code reaches at most one observer, one time.
         */
        @JvmField
        val resultEvent = SingleLiveEvent<Int>()
    }

    /**
     * Each branch runs inside its own try, so a failed preference write or toast is only printed
     * and the code is still posted afterwards. Codes outside 0 to 3 match no branch and are only
     * posted. This must run on the main thread, because LiveData.setValue throws on other threads.
     */
    fun onAuthResult(resultCode: Int) {
        val context: Context = activity
        when (resultCode) {
            // login succeeded
            0 -> {
                try {
                    // Success sets both keys to true; code 2 later writes the same two keys back
                    // to false.
                    d0_2.z(context).edit()
                        .putBoolean("google_fit_authed", true).apply()
                    d0_2.z(context).edit()
                        .putBoolean(
                            "google_fit_option",
                            true
                        )
                        .apply()
                    // The toast uses the application context, which outlives the activity.
                    Toast.makeText(
                        context.applicationContext,
                        context.getString(R.string.autopair_main_google_fit_auth_success),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // The workout sync runs on a new thread and gets no callback, so this method
                    // never learns whether the sync finished.
                    Thread(SyncWorkoutsTask(context, null)).start()
                    d0_2.W(
                        context, "Google Fit",
                        "登陆成功"
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // login failed
            1 -> {
                try {
                    Toast.makeText(
                        context.applicationContext,
                        context.getString(R.string.autopair_main_google_fit_auth_fail),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    d0_2.W(
                        context,
                        "Google Fit",
                        "登陆失败"
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // logout succeeded
            2 -> {
                try {
                    d0_2.z(context).edit()
                        .putBoolean("google_fit_authed", false).apply()
                    d0_2.z(context).edit()
                        .putBoolean(
                            "google_fit_option",
                            false
                        )
                        .apply()
                    Toast.makeText(
                        context.applicationContext,
                        context.getString(R.string.family_member_share_unbind_success),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    d0_2.W(
                        context,
                        "Google Fit",
                        "断开成功"
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // logout failed
            3 -> {
                try {
                    d0_2.W(
                        context,
                        "Google Fit",
                        "断开失败"
                    )
                    Toast.makeText(
                        context.applicationContext,
                        context.getString(R.string.edit_device_name_dialog_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // This is reached for every code, including unknown codes and branches whose try block
        // threw.
        resultEvent.setValue(resultCode)
    }

    /**
     * If the last signed-in account already requested every implied scope, the permission dialog
     * is skipped and onAuthResult(0) runs directly on the calling thread. Otherwise the result of
     * the permission request arrives outside this class.
     */
    fun login(fragment: Fragment) {
        d0_2.W(activity, "Google Fit", "开始登陆")
        val builder = FitnessOptions.builder()
        // The second argument is the access level: 0 is FitnessOptions.ACCESS_READ and 1 is
        // ACCESS_WRITE. Height and weight get both levels, while activity segments are write only.
        builder.addDataType(DataType.TYPE_HEIGHT, 0)
        builder.addDataType(DataType.TYPE_HEIGHT, 1)
        builder.addDataType(DataType.TYPE_WEIGHT, 0)
        builder.addDataType(DataType.TYPE_WEIGHT, 1)
        builder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, 1)
        // impliedScopes turns the data types and access levels requested above into OAuth scopes.
        val permissions = builder.build().impliedScopes

        // This stays false when there is no signed-in account or the check below throws. In both
        // cases control goes on to the permission request.
        var connectedApplications = false
        try {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            val scopes = ArrayList(permissions).toTypedArray()
            if (account != null) {
                val requestedScopes = HashSet<Scope>()
                Collections.addAll(requestedScopes, *scopes)
                // Both sides are copied into sets, so order and duplicates do not matter. For
                // example, an account that requested only the read scopes fails this check and is
                // asked again.
                connectedApplications = HashSet(account.requestedScopes).containsAll(requestedScopes)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            d0_2.W(
                activity,
                "Google Fit",
                "同步-登录失败 520 $e"
            )
        }
        if (!connectedApplications) {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            val scopes = ArrayList(permissions).toTypedArray()
            com.google.android.gms.common.internal.Preconditions.checkNotNull(scopes, "Please provide at least one scope")
            // request code 3 identifies the Google Fit permission request
            GoogleSignIn.requestPermissions(fragment, 3, account, *scopes)
        } else {
            onAuthResult(0)
        }
    }

    /**
     * Without a signed-in account, this reports logout success (2) at once. With an account, the
     * sign-out task's listeners report 2 or 3. If building the client or starting the sign-out
     * throws, no code is reported and resultEvent does not fire.
     */
    fun logout() {
        try {
            val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
            if (lastSignedInAccount != null) {
                // The default options are enough, because the client is only used to sign out.
                val options = GoogleSignInOptions.Builder().build()
                val signInClient = GoogleSignIn.getClient(activity, options)
                signInClient.signOut()
                    .addOnSuccessListener(object : OnSuccessListener<Void?> {
                        override fun onSuccess(nothing: Void?) {
                            onAuthResult(2)
                        }
                    })
                    .addOnFailureListener(object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            onAuthResult(3)
                        }
                    })
            } else
                onAuthResult(2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            d0_2.W(
                activity,
                "Google Fit",
                "同步-断开失败 501 $e"
            )
        }
    }

}
