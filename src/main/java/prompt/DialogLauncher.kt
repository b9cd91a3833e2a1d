package prompt

import android.app.Activity
import android.app.Dialog
import androidx.activity.d0_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

/**
 * Shows the app's dialogs, and runs the Google Fit permission request that the weight screen's
 * permission card and dialog start.
 */
object DialogLauncher {
    /** Request code of the Google Fit permission request. */
    const val FIT_PERMISSION_REQUEST = 3

    /**
     * Only one request waits at a time; a second request replaces the first's callback.
     */
    private var onGranted: (() -> Unit)? = null

    /** Shows the dialog unless the activity is going away. */
    @JvmStatic
    fun show(activity: Activity, dialog: Dialog) {
        // Showing a dialog on a finishing activity can throw a window error, so it is skipped.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /** The weight and height scopes the app keeps in Google Fit. */
    private fun fitScopes(): Array<Scope> {
        val builder = FitnessOptions.builder()
        // Read and write are separate entries per type; activity segments are write-only.
        builder.addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
        builder.addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
        builder.addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
        builder.addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
        builder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
        // Null implied scopes become an empty array.
        return builder.build().impliedScopes.orEmpty().toTypedArray()
    }

    /** The permission card shows while Google Fit sync is on but the account lacks its scopes. */
    @JvmStatic
    fun shouldShowCard(activity: Activity): Boolean =
        d0_2.O(activity) && !GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(activity), *fitScopes())

    /** Asks Google for the scopes; onGranted runs when the answer comes back granted. */
    @JvmStatic
    fun requestFitPermission(activity: Activity, onGranted: () -> Unit) {
        // Stored before the request so handleResult can run it when the answer arrives.
        this.onGranted = onGranted
        GoogleSignIn.requestPermissions(activity, FIT_PERMISSION_REQUEST, GoogleSignIn.getLastSignedInAccount(activity), *fitScopes())
    }

    /** The profile pickers' Google Fit permission prompt: asks for the scopes, then onGranted carries the save on. */
    @JvmStatic
    fun showPrompt(activity: Activity, onGranted: () -> Unit) {
        requestFitPermission(activity, onGranted)
    }

    /** Whether the Google Fit permission card is due after a profile save (the profile screen keeps it). */
    @JvmStatic
    fun createPrompt(activity: Activity): Boolean = shouldShowCard(activity)

    /** Takes the answer to the permission request from the activity's onActivityResult. */
    @JvmStatic
    fun handleResult(activity: Activity, requestCode: Int, resultCode: Int) {
        // Results for other request codes leave the waiting callback in place.
        if (requestCode != FIT_PERMISSION_REQUEST) {
            return
        }
        // Cleared before running, so a callback fires at most once and a denial drops it.
        val action = onGranted
        onGranted = null
        if (resultCode == Activity.RESULT_OK) {
            action?.invoke()
        }
    }
}
