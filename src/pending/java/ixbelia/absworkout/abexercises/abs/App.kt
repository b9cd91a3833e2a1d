package ixbelia.absworkout.abexercises.abs

import android.app.Application
import app.ui.AppInitializer
import config.ActionConfig
import ixbelia.absworkout.abexercises.abs.router.AppRouter

/**
 * The application: keeps the app context, then sets up the exercise SDK and the router once per
 * process, on the main thread.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ActionConfig.init(this)
        // AppInitializer.initSdk requires the Application itself, on the main thread.
        AppInitializer.initSdk(this)
        AppRouter.init()
    }
}
