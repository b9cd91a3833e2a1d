package config

import android.content.Context
import app.remoteconfig.RemoteConfigManager

/**
 * Starts the remote-config fetch at launch, so later reads find it under way.
 */
object StartupConfig {
    @JvmStatic
    fun init(context: Context) {
        // The call is made only for its side effect, and the returned instance is discarded.
        RemoteConfigManager.getInstance()
    }
}
