package app.sdk

import settings.AppSettings

/**
 * The workout data's configuration, set once at start-up (AppInitializer.initSdk) as
 * AppSettings.config: where the bundled data lies, which asset file holds each plan (pathMap,
 * plan id to path), and who hears the data layer's messages.
 */
class SdkConfig(
    val assetFolder: String?,
    val primaryUrl: String?,
    val secondaryUrl: String?,
    val assetPath: String?,
    val pathMap: Map<Long, String>,
    val messageListener: AppSettings.MessageListener?,
    /** HealthPreferences.userGenderPref == 1. */
    val genderFlag: Boolean,
    val debug: Boolean,
    val extras: Map<String, Any>
) {
    /**
     * Filled in place; pathMap and extras start empty and stay mutable until read into an
     * SdkConfig.
     */
    class Builder {
        var assetFolder: String? = null
        var primaryUrl: String? = null
        var secondaryUrl: String? = null
        var assetPath: String? = null
        val pathMap = HashMap<Long, String>()
        val extras = HashMap<String, Any>()

        /** The asset file that holds the plan with this id. */
        fun addPath(path: String, workoutId: Long) {
            // A second path for the same workoutId replaces the first.
            pathMap[workoutId] = path
        }
    }
}
