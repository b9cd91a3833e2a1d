/*
 * Exposes the text built by WorkoutTitleProvider.instance through a lazy holder, which getConfig
 * reads.
 */
package workout.config

import app.compat.AppUtils

class WorkoutConfigHolder {
    companion object {
        // Lazily built "<unit>.<level>.<suffix>" text
        @JvmField
        val config = AppUtils.createLazy(WorkoutTitleProvider.instance)

        @JvmStatic
        fun getConfig(): String = config.value
    }
}
