package app.waterplan

/** The plan's daily target, counted in cups (the cup size follows the chosen volume). */
class WaterConfig {
    /**
     * Fixed at eight cups, whatever the chosen cup volume.
     */
    fun targetCups(): Int = 8
}
