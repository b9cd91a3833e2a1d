/*
 * Handles the two answers from the notification-permission dialog, routing confirmation according
 * to the platform version and permission state and passing "later" straight to its callback.
 */
package app.notification.permission

import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import app.util2.PlaySpeed

class PermissionActionHandler(
    @JvmField val activity: Activity,
    @JvmField val confirmCallback: () -> Unit,
    @JvmField val laterCallback: () -> Unit
) : PermissionDialog.DialogListener {
    override fun onConfirm() {
        val callback = confirmCallback
        val currentActivity = activity
        // POST_NOTIFICATIONS is only a runtime permission from API 33, so older versions skip the
        // request and go directly to PlaySpeed.handle and the confirm callback.
        if (Build.VERSION.SDK_INT < 33) {
            PlaySpeed.handle(currentActivity)
            callback()
        } else {
            val hasRationale = currentActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
            // Without a rationale to show, the system request is made with request code 1, and
            // confirmCallback is not called on this branch.
            if (!hasRationale) {
                ActivityCompat.requestPermissions(currentActivity, arrayOf("android.permission.POST_NOTIFICATIONS"), 1)
            } else {
                PlaySpeed.handle(currentActivity)
                callback()
            }
        }
    }

    override fun onLater() {
        laterCallback.invoke()
    }
}
