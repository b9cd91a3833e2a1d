package com.zaldadex.workout.waterplan.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The drink records, kept in a small SQLite table. */
class WaterRecordRepository private constructor(context: Context) :
    SQLiteOpenHelper(context, "water_record.db", null, 1) {
    private val dao = WaterRecordDao(this)

    fun waterRecordDao(): WaterRecordDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE water_record (id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, day INTEGER, unit INTEGER, cup_size TEXT, deleted INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var instance: WaterRecordRepository? = null

        @JvmStatic
        fun getInstance(context: Context): WaterRecordRepository =
            instance ?: synchronized(this) {
                instance ?: WaterRecordRepository(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun get(context: Context) = getInstance(context)
    }
}

class WaterRecordDao(private val helper: SQLiteOpenHelper) {
    fun insert(record: WaterRecord) {
        val values = ContentValues()
        values.put("date", record.date)
        values.put("day", record.day)
        values.put("unit", record.unit)
        values.put("cup_size", record.cupSize)
        values.put("deleted", record.deleted)
        helper.writableDatabase.insert("water_record", null, values)
    }

    /** Records not deleted with startTime <= date <= endTime, oldest first. */
    fun queryRecords(startTime: Long, endTime: Long): List<WaterRecord> =
        query("deleted = 0 AND date >= ? AND date <= ?", arrayOf(startTime.toString(), endTime.toString()))

    fun queryAll(): List<WaterRecord> = query("deleted = 0", null)

    private fun query(selection: String, args: Array<String>?): List<WaterRecord> {
        val list = ArrayList<WaterRecord>()
        helper.readableDatabase.query("water_record", arrayOf("date", "day", "unit", "cup_size", "deleted"),
            selection, args, null, null, "date ASC").use {
            while (it.moveToNext()) {
                list.add(WaterRecord(it.getLong(0), it.getLong(1), it.getInt(2), it.getString(3), it.getInt(4)))
            }
        }
        return list
    }
}
