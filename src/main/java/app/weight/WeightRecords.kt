/*
 * Keeps the weight history, stored in HealthPreferences.weights as a JSON array of objects with
 * date, weight and modifyTime. weightList parses that string into the shared weightRecords cache,
 * skipping non-positive weights and sorting by date. saveWeightRecord inserts or replaces the
 * entry for a day, rewrites the string and clears the cache, so the next weightList call parses
 * again. recordDailyWeight and HealthPreferences.saveWeightForDate both reduce a timestamp to its
 * day's midnight before they call saveWeightRecord.
 */
package app.weight

import config.ActionConfig
import app.fit.HeightInfo
import app.fit.WeightInfo
import com.zaldadex.workout.health.UserWeightInfo
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator

object WeightRecords {
    /**
     * weightList fills this cache. An empty list counts as not loaded, so it is reparsed on the
     * next read.
     */
    var weightRecords: ArrayList<UserWeightInfo>? = ArrayList()

    fun createHeightRecord(): HeightInfo {
        val item = HeightInfo()
        // The height is truncated, so 170.9 becomes 170.
        item.height = HealthPreferences.getLastInputHeight().toInt()
        item.time = HealthPreferences.lastInputHeightTime
        return item
    }

    /**
     * Records the weight for the day of the item's time
     */
    fun recordDailyWeight(item: WeightInfo) {
        //获取去当天0点的时间戳
        val todayMills = item.time
        // ActionConfig.getWeightKg is applied to the incoming weight before it is stored.
        val weight = ActionConfig.getWeightKg(item.weight.toDouble())
        val todayZeroCal = Calendar.getInstance()
        todayZeroCal.timeInMillis = todayMills
        todayZeroCal[Calendar.HOUR_OF_DAY] = 0
        todayZeroCal[Calendar.MINUTE] = 0
        todayZeroCal[Calendar.SECOND] = 0
        todayZeroCal[Calendar.MILLISECOND] = 0
        saveWeightRecord(weight, todayZeroCal.timeInMillis, todayMills)
    }

    fun saveWeightRecord(weight: Double, todayMills: Long, nowTimeMills: Long) {
        // A zero weight is dropped before anything is changed, including the last-input values.
        if (weight == 0.0) {
            return
        }
        //如果最后输入的体重时间小于nowTimeMills，同时更新最后输入时间和值
        if (nowTimeMills > HealthPreferences.lastInputWeightTime) {
            HealthPreferences.lastInputWeightValue = weight.toFloat()
            HealthPreferences.lastInputWeightTime = nowTimeMills
        }
        val str = HealthPreferences.weights
        val itemList = ArrayList<UserWeightInfo>()
        try {
            var index = -1
            var jsonArray = JSONArray(str)
            val count = jsonArray.length()
            for (i in 0 until count) {
                val `object` = jsonArray.getJSONObject(i)
                val date = `object`.getLong("date")
                val value = `object`.getDouble("weight")
                val modifyTime =
                    if (`object`.has("modifyTime")) `object`.getLong("modifyTime") else 0L
                val todayZeroCalendar = Calendar.getInstance()
                todayZeroCalendar.timeInMillis = date
                val nowZeroCalendar = Calendar.getInstance()
                nowZeroCalendar.timeInMillis = todayMills
                // Entries are matched by calendar day, not by exact millis; if several match,
                // index ends at the last one.
                if (todayZeroCalendar[Calendar.YEAR] === nowZeroCalendar[Calendar.YEAR] && todayZeroCalendar[Calendar.MONTH] === nowZeroCalendar[Calendar.MONTH] && todayZeroCalendar[Calendar.DAY_OF_MONTH] === nowZeroCalendar[Calendar.DAY_OF_MONTH]) {
                    index = i
                }
                itemList.add(UserWeightInfo(value, date, modifyTime))
            }
            if (index == -1) {
                jsonArray.put(JSONObject().put("date", todayMills).put("weight", weight)
                    .put("modifyTime", nowTimeMills))
            } else {
                // The replaced day moves to the end of the array; order does not matter here
                // because weightList sorts by date. Entries with non-positive weights are kept in
                // this rewrite.
                itemList.removeAt(index)
                itemList.add(UserWeightInfo(weight, todayMills, nowTimeMills))
                jsonArray = JSONArray()
                for ((weight1, date, modifyTime) in itemList) {
                    jsonArray.put(JSONObject().put("date", date).put("weight", weight1)
                        .put("modifyTime", modifyTime))
                }
            }
            HealthPreferences.weights = jsonArray.toString()
            // The cache is cleared only after a successful write. A parse failure leaves the
            // string and the cache unchanged, though the last input weight may already have been
            // updated.
            weightRecords?.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取最后记录的体重
     */
    fun getLatestWeight(): WeightInfo {
        val weights = weightList
        val weightItem = WeightInfo()
        if (weights.isNotEmpty()) {
            // After sorting, the last element has the latest date, and its modifyTime, not its
            // date, becomes the result's time. With no records, a default WeightInfo is returned.
            weightItem.weight = ActionConfig.normalizeWeight(weights[weights.size - 1].weight)
                .toFloat()
            weightItem.time = weights[weights.size - 1].modifyTime
        }
        return weightItem
    }

    /**
     * The getter is synchronized on the object. Callers get the cached list itself, which later
     * saves clear.
     */
    @get:Synchronized
    val weightList: List<UserWeightInfo>
        /**
         * 获取体重列表
         */
        get() {
            if (weightRecords != null && weightRecords!!.size > 0) {
                return weightRecords as ArrayList<UserWeightInfo>
            }
            weightRecords = ArrayList()
            val str = HealthPreferences.weights
            try {
                val jsonArray = JSONArray(str)
                val count = jsonArray.length()
                for (i in 0 until count) {
                    val `object` = jsonArray.getJSONObject(i)
                    val date = `object`.getLong("date")
                    val value = `object`.getDouble("weight")
                    val modifyTime = if (`object`.has("modifyTime")) `object`.getLong("modifyTime") else 0L
                    if (value > 0) {
                        weightRecords!!.add(UserWeightInfo(value, date, modifyTime))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            weightRecords!!.sortWith(WeightDateComparator())
            return weightRecords!!
        }

    internal class WeightDateComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val itemA = o1 as UserWeightInfo?
            val itemB = o2 as UserWeightInfo?
            if (itemA == null || itemB == null) {
                return 0
            }
            // Records are ordered ascending by date; equal dates return 1, and null items compare
            // as 0.
            return if (itemA.date >= itemB.date) {
                1
            } else {
                -1
            }
        }
    }
}
