package notification

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object NotificationHelper {
    /** Records that the app was opened from one of its notifications. */
    @JvmStatic
    fun trackClick(context: Context) {
        // The event carries no parameters; only its name is logged.
        FirebaseAnalytics.getInstance(context).logEvent("notification_click", null)
    }
}
