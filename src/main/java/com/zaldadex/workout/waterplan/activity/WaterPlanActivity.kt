package com.zaldadex.workout.waterplan.activity

import app.base.WorkoutSupportActivity
import ixbelia.absworkout.abexercises.abs.R

/**
 * The water plan screen: hosts the drink settings pages (app.drink.settings: locked, unlock,
 * setting, finished) in R.id.fl_container through the fragment helper. canShowAd is turned off
 * by the finished page so no ad is shown when the plan closes.
 */
class WaterPlanActivity : WorkoutSupportActivity() {

    var canShowAd = true

    override fun getLayoutResId(): Int = R.layout.activity_water_plan
}
