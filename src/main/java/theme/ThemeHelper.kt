package theme

import android.app.Activity
import androidx.activity.d0_2

/** Lets a screen's layout run under a transparent status bar. */
object ThemeHelper {
    /**
     * JvmStatic lets Java call ThemeHelper.apply(activity) directly.
     */
    @JvmStatic
    fun apply(activity: Activity) = d0_2.m0(activity)
}
