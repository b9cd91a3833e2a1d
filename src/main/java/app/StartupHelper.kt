package app

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Start-up work that needs a screen: makes sure analytics is set up.
 */
object StartupHelper {
    @JvmStatic
    fun init(context: Context) {
        // Calling getInstance is enough to set analytics up on first use.
        FirebaseAnalytics.getInstance(context)
    }
}
