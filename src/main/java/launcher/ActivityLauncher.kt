package launcher

import android.content.Context
import android.content.Intent

/**
 * Opens a screen with no extras.
 */
object ActivityLauncher {

    @JvmStatic
    fun startActivity(context: Context, cls: Class<*>) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and it is not
        // set here.
        context.startActivity(Intent(context, cls))
    }
}
