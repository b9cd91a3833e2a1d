package app.bodyfat.guide

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.util.DailyFragment

/**
 * The Daily tab of the main screen.
 */
class DetailFragment : DailyFragment() {

    /**
     * Asks for the activity-recognition permission the step card needs (Android 10 and later).
     * [explain] is false when the user has just confirmed the explanation; the request is made
     * either way.
     */
    fun requestStepPermission(explain: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION)
            == PackageManager.PERMISSION_GRANTED
        ) return
        requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 1)
    }
}
