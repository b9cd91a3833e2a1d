package utils

import app.remoteconfig.ConfigPrefs

/**
 * The remote switch for the splash ad and its settings.
 */
object AdSwitch {
    /**
     * Only the exact text "false" turns the splash ad off; a missing or any other value leaves it
     * on.
     */
    @JvmStatic
    fun isEnabled(): Boolean = ConfigPrefs.getConfigString("splash_ad_enabled", "true") != "false"

    @JvmStatic
    fun getConfig(): String = ConfigPrefs.getConfigString("splash_ad_config", "")
}
