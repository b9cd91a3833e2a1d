package video

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference

/**
 * Hears the end of the bundled-video copy started by a screen.
 */
class VideoCopyListener(activity: Activity) {
    /**
     * Held weakly so a pending copy does not keep the screen alive; get() may give null.
     */
    private val activity = WeakReference(activity)

    fun onCopyFinished(success: Boolean) {
        Log.i("VideoCopy", "bundled videos copied: " + success + " (" + activity.get() + ")")
        // Unhooks itself from the shared copier after its one report.
        VideoDataCopier.instance?.listener = null
    }
}
