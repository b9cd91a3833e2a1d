package android.app.dly.model

/**
 * The Daily tab's card order and which cards are shown (ids 1 weight, 2 workouts chart,
 * 3 calories chart, 4 steps, 5 water).
 */
class DailyCardConfig {
    /**
     * Both collections start empty. Callers fill them, e.g. from the defaults below.
     */
    var configList: ArrayList<Int> = ArrayList()
    var cardStatusMap: HashMap<Int, Boolean> = HashMap()

    /**
     * Each default returns a new collection, so a caller may change it without affecting later
     * calls.
     */
    companion object {
        /** The older settings screen's default order: weight, workouts chart, calories chart. */
        fun defaultOrderList(): ArrayList<Int> = arrayListOf(1, 2, 3)

        /** The default order: steps, water, weight, workouts chart, calories chart. */
        fun defaultConfigList(): ArrayList<Int> = arrayListOf(4, 5, 1, 2, 3)

        /** By default every card is shown. */
        fun defaultCardStatusMap(): HashMap<Int, Boolean> = hashMapOf(1 to true, 2 to true, 3 to true, 4 to true, 5 to true)
    }
}
