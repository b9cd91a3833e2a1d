package app

import consent.ConsentCallback

/**
 * Process-wide settings read by the start screen.
 */
object AppGlobals {

    /**
     * Told about the consent steps; null when nobody listens (the consent listeners check for it).
     */
    var consentListener: ConsentCallback? = null

    /**
     * True only in a test build; the splash then shows its ad whatever the stored user type.
     */
    var testMode: Boolean = false
}
