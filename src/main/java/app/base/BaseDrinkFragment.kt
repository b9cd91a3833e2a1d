package app.base

import android.content.Context
import android.view.View
import app.ui.base.BaseFragment

/**
 * Base of the water plan's finished page: l0(view) is its view-created hook and q0() its context.
 */
abstract class BaseDrinkFragment : BaseFragment() {
    /**
     * Every view-created callback goes straight to l0, so subclasses override l0 and not this.
     */
    override fun onViewCreated(view: View) = l0(view)

    abstract fun l0(view: View)

    fun q0(): Context = requireContext()
}
