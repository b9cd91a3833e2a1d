package prefs

import com.chibatching.kotpref.KotprefModel

/**
 * App-wide flags kept in preferences.
 */
object AppSp : KotprefModel() {
    /** True until the first launch has been through the new-user guide. */
    var isFirstOpen by booleanPref(true)

    /** A test switch: the splash then reports low storage. */
    var lowStorageTest by booleanPref(false)

    /**
     * A plain getter for Java callers; same value as lowStorageTest.
     */
    fun isLowStorageTest(): Boolean = lowStorageTest
}
