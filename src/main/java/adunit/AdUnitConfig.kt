package adunit

/**
 * One interstitial ad unit to try for the splash (high, medium or low floor).
 */
class AdUnitConfig(val adUnitId: String)
