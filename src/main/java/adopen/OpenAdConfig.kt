package adopen

/**
 * One app-open ad unit to try for the splash.
 */
class OpenAdConfig(val adUnitId: String)
