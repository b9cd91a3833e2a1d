package waterlevel

/** Where the level text sits for level cups of maxLevel: level of maxLevel + 1 slots, in percent. */
object WaterLevelUtils {
    @JvmStatic
    fun progressOf(level: Int, maxLevel: Int): Float = minOf(level, maxLevel) * 100f / (maxLevel + 1)
}
