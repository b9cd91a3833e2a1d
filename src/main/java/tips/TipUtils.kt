package tips

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a short tip at the bottom of the screen the anchor view is on. */
object TipUtils {
    @JvmStatic
    fun show(activity: Activity?, anchor: View?, text: String) {
        // With a null activity or anchor, nothing is shown.
        if (activity == null || anchor == null) return
        Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT).show()
    }
}
