package app

import android.content.Context
import android.util.Log

/**
 * Runs the optional start-up feature that FeatureGate switches on. What that feature was is not
 * in the sources; starting it is logged.
 */
class FeatureManager private constructor(context: Context) {
    /**
     * Both arguments are only logged.
     */
    fun start(context: Context, fromSplash: Boolean) {
        Log.i("FeatureManager", "start, from splash: $fromSplash")
    }

    companion object {
        private var instance: FeatureManager? = null

        /**
         * Keeps one instance built on the application context for the whole process; synchronized
         * so two threads can't each make one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FeatureManager =
            instance ?: FeatureManager(context.applicationContext).also { instance = it }
    }
}
