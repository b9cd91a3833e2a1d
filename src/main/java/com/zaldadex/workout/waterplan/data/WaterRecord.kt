package com.zaldadex.workout.waterplan.data

/** One cup drunk: when (date, ms), the day it counts for (yyyyMMdd), the unit and the cup size. */
data class WaterRecord(val date: Long, val day: Long, val unit: Int, val cupSize: String, var deleted: Int)
