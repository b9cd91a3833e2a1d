package app.me

import androidx.lifecycle.Observer

/**
 * Google Fit results for the Me tab: 0 login ok, 1 login failed, 2 logout ok, 3 logout failed.
 * Closes the progress dialog and sets the Google Fit switch to the new state.
 */
internal class GoogleFitResultObserver(val owner: MeFragment) : Observer<Int> {
    override fun onChanged(code: Int) {
        // The dialog closes for every code; the failures 1 and 3 leave the switch as it was.
        owner.dismissProgressDialog()
        when (code) {
            0 -> owner.updateGoogleFitRow(true)
            2 -> owner.updateGoogleFitRow(false)
        }
    }
}
