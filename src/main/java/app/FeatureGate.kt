package app

import android.content.Context
import app.remoteconfig.ConfigPrefs

/**
 * Whether the optional start-up feature runs (remote switch "feature_start", off by default).
 */
object FeatureGate {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = ConfigPrefs.getConfigString("feature_start", "false") == "true"
}
