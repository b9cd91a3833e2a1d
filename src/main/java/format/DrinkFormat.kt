package format

import android.content.Context
import ixbelia.absworkout.abexercises.abs.R

/**
 * The daily targets per unit and the cup sizes that go with them: a day is eight cups, so the cup
 * is an eighth of the chosen target (the target index picks both).
 */
object DrinkFormat {
    @JvmField val mlTargets = arrayOf(1000, 1500, 2000, 2500, 3000, 3500, 4000)
    @JvmField val ozTargets = arrayOf(32, 48, 64, 80, 96, 112, 128)
    /**
     * Integer division: 1000 ml gives a 125 ml cup, and 1500 gives 187, not 187.5.
     */
    @JvmField val cupSizes = mlTargets.map { it / 8 }.toTypedArray()
    /**
     * The same holds for ounces: 32 oz gives 4 and 48 gives 6.
     */
    @JvmField val altCupSizes = ozTargets.map { it / 8 }.toTypedArray()
    /** The cup sizes as a water record stores them (WaterRecord.cupSize). */
    @JvmField val formats = cupSizes.map { it.toString() }.toTypedArray()

    /** How far count cups are towards target cups, in percent (above 100 when over). */
    @JvmStatic
    fun progressPercent(count: Int, target: Int): Float = if (target <= 0) 0f else count * 100f / target

    /**
     * Whole hours print as hours (120 gives 2); anything else prints as minutes (90 stays 90).
     */
    @JvmStatic
    fun formatInterval(context: Context, minutes: Int): String =
        if (minutes % 60 == 0) context.getString(R.string.wt_x_hours, (minutes / 60).toString())
        else context.getString(R.string.wt_x_minutes, minutes.toString())
}
