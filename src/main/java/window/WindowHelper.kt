package window

import android.app.Activity
import androidx.activity.d0_2

/** Dark status bar icons over a light screen. */
object WindowHelper {
    @JvmStatic
    fun apply(activity: Activity) = d0_2.n0(true, activity)
}
