/*
 * Shows a toast over the fragment's root view when the observed sync result is true; false and
 * null are ignored.
 */
package app.me

import android.view.ViewGroup
import androidx.lifecycle.Observer
import toast.ToastHelper

internal class SyncStatusObserver(val owner: MeFragment) : Observer<Boolean?>
{
    override fun onChanged(success: Boolean?)
    {
        if (success != true) return

        // requireActivity and requireView throw if the fragment is detached or has no view when a
        // true value arrives.
        val act = owner.requireActivity()
        val root = owner.requireView()

        ToastHelper.show(act, root as ViewGroup, owner.getString(2131952402))
    }
}
