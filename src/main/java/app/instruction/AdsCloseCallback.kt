package app.instruction

import app.ads.AdDisplayHelper

/** Starts the day's workout once the full-screen ad has closed, or when none was shown. */
class AdsCloseCallback(private val fragment: DayInstructionFragment) : AdDisplayHelper.Callback {
    /**
     * allow is ignored: the workout starts whether the ad was allowed or not.
     */
    override fun onResult(allow: Boolean) = fragment.startExercise()

    override fun onCancelled() = fragment.startExercise()
}
