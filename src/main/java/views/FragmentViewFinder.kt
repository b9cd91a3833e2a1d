package views

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Finds a view by id in a fragment's view; null before the view exists.
 */
object FragmentViewFinder : (Fragment, Int) -> View? {
    /**
     * Also null when the fragment's view has no view with this id.
     */
    override fun invoke(fragment: Fragment, id: Int): View? = fragment.view?.findViewById(id)
}
