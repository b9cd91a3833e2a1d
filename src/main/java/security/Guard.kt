package security

import android.content.Context
import verification.IntegrityChecker

/**
 * Licence check: the app runs only under its own package name.
 */
object Guard {
    @JvmStatic
    fun check(context: Context) {
        // Compared exactly; any other package name calls fail.
        if (context.packageName != "ixbelia.absworkout.abexercises.abs") {
            IntegrityChecker.fail()
        }
    }
}
