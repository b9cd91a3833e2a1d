package app.bodyfat.guide

import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import ixbelia.absworkout.abexercises.abs.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotterknife.bindView
import ixbelia.absworkout.abexercises.abs.view.DailyStepView

/**
 * The Daily home screen of another release (steps card, app bar, consent card) that TaskRunnable 4
 * and the listeners beside it name; the Daily tab the app shows is DetailFragment. Holds only the
 * members its callers use.
 */
class DailyHomeFragment : Fragment() {

    /** The steps card, once the screen holds one; TaskRunnable 4 refreshes it. */
    var dailyStepView: DailyStepView? = null

    /** The app bar over the scrolling content; AppBarScrollListener raises it once content scrolls beneath. */
    @JvmField val toolbarLayout: ReadOnlyProperty<Fragment, AppBarLayout> = bindView(R.id.appBarLayout)

    /**
     * All four slots hold the same toolbarLayout property, so reading slot 3, or any other slot,
     * gives the app bar's binding.
     */
    companion object {
        /** The delegated properties as AppBarScrollListener indexes them: slot 3 is the app bar's. */
        @JvmField val properties: Array<KProperty<*>> = Array(4) { DailyHomeFragment::toolbarLayout }
    }
}
