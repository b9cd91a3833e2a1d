/*
 * Narrows IAppRouter by redeclaring only the main-screen methods, the two intent builders and
 * launchMain, routed to MainActivity; every other route is inherited unchanged from IAppRouter and
 * FrameWorkRouter.
 */
package ixbelia.absworkout.abexercises.abs.router

import android.content.Context
import android.content.Intent
import route.Route
import route.RouteParam
import ixbelia.absworkout.abexercises.abs.ui.MainActivity

interface IAAppRouter : IAppRouter {

    @Route(MainActivity::class)
    override fun getMainIntent(context: Context): Intent

    override fun getMainIntent(
        context: Context,
        @RouteParam("main_from_page") mainFromPage: String
    ): Intent

    @Route(MainActivity::class)
    override fun launchMain(
        context: Context,
        @RouteParam("main_from_page") mainFromPage: String
    )
}
