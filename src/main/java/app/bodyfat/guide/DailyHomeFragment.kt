package app.bodyfat.guide

import androidx.fragment.app.Fragment
import ixbelia.absworkout.abexercises.abs.view.DailyStepView

/**
 * The Daily home screen of another release (steps card, app bar, consent card) that TaskRunnable 4
 * and the listeners beside it name; the Daily tab the app shows is DetailFragment. Holds only the
 * members its callers use.
 */
class DailyHomeFragment : Fragment() {

    /** The steps card, once the screen holds one; TaskRunnable 4 refreshes it. */
    var dailyStepView: DailyStepView? = null

    companion object
}
