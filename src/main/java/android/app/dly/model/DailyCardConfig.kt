package android.app.dly.model

/**
 * The Daily tab's card order and which cards are shown (ids 1 weight, 2 workouts chart,
 * 3 calories chart, 4 steps, 5 water).
 */
class DailyCardConfig {
    var configList: ArrayList<Int> = ArrayList()
    var cardStatusMap: HashMap<Int, Boolean> = HashMap()
}
