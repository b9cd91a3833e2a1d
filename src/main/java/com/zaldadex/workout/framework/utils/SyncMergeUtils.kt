package com.zaldadex.workout.framework.utils

import app.sp.SpInfo
import com.zaldadex.workout.waterplan.data.WaterRecord

/** The merge rules of the account sync that MySyncWorker calls. */
object SyncMergeUtils {

    /** Turns the backup's app data into the text stored with the merged backup; none is set here. */
    interface AppDataSerializer {
        fun serialize(appData: String): String
    }

    /**
     * This is null until set from outside; nothing in this object sets it.
     */
    var appDataSerializer: AppDataSerializer? = null

    /** The value changed last wins; on equal times the local value (a) stays. */
    fun <T> mergeInfo(a: SpInfo<T>, b: SpInfo<T>): SpInfo<T> = if (b.updateTime > a.updateTime) b else a

    /** Drink records by their time, in list order. */
    fun mapByTime(records: List<WaterRecord>): LinkedHashMap<Long, WaterRecord> {
        val map = linkedMapOf<Long, WaterRecord>()
        for (record in records) {
            // A later record with the same date replaces the earlier one but keeps the earlier
            // one's place in the map's order.
            map[record.date] = record
        }
        return map
    }
}
