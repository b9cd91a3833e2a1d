package com.zaldadex.workout.waterplan.data

import android.content.Context

/** Saves a drink record restored from a backup, replacing the record of the same time. */
object WaterRecordStore {

    @JvmStatic
    fun saveRecord(context: Context, record: WaterRecord) {
        val repository = WaterRecordRepository.getInstance(context)
        repository.writableDatabase.delete("water_record", "date = ?", arrayOf(record.date.toString()))
        repository.waterRecordDao().insert(record)
    }
}
