/*
 * Pairs the fragment, seen only as a ContainerViewListener, with its GoogleFitAuth helper.
 */
package app.me

import app.fit.GoogleFitAuth
import settingview.ContainerViewListener

class MeFitController(fragment: MeFragment, val googleFitHelper: GoogleFitAuth) {
    val parentFragment: ContainerViewListener = fragment
}
