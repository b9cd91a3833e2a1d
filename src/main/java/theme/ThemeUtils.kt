package theme

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * Must run for each activity, since each one has its own window.
 */
object ThemeUtils {
    /** Clears the window background so the screen below shows through the dimmed overlay. */
    @JvmStatic
    fun apply(activity: Activity) {
        activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
