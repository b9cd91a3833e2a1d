package appcore

import app.remoteconfig.ConfigPrefs

/**
 * Switches the remote config can turn off.
 */
object FeatureFlags {
    /** Whether the weight screen may show the BMI card; on unless the remote config says "false". */
    @JvmStatic
    fun isBmiPushEnabled(): Boolean = ConfigPrefs.getConfigString("bmi_push_enable", "true") != "false"
}
