/*
 * Turns DailyCardConfig and Workout into JSON strings with org.json and parses them back. Each
 * toJsonString turns a null receiver into an empty string. Each parser returns null and prints the
 * stack trace when the text cannot be parsed. The key names each serializer writes are the ones
 * its parser reads, so they must change together.
 */
@file:JvmName("ModelExtKt")

package com.zaldadex.workout.framework.model

import android.app.dly.model.DailyCardConfig
import androidx.room.data.model.Workout
import org.json.JSONArray
import org.json.JSONObject

fun DailyCardConfig?.toJsonString(): String {
    if (this == null) {
        return ""
    }
    val jsonObject = JSONObject()
    val configListArray = JSONArray()
    configList.forEach {
        configListArray.put(it)
    }
    jsonObject.put("configList", configListArray)

    val cardStatusMapObject = JSONObject()
    cardStatusMap.forEach {
        // JSON object keys must be strings, so the Int keys are written as text and
        // toDailyCardConfig turns them back with toIntOrNull.
        cardStatusMapObject.put(it.key.toString(), it.value)
    }
    jsonObject.put("cardStatusMap", cardStatusMapObject)
    return jsonObject.toString()
}

fun String.toDailyCardConfig(): DailyCardConfig? {
    try {
        val jsonObject = JSONObject(this)
        val configList = mutableListOf<Int>()
        // A missing configList or cardStatusMap gives an empty collection instead of failing.
        val configListArray = jsonObject.optJSONArray("configList") ?: JSONArray()
        for (i in 0 until configListArray.length()) {
            configList.add(configListArray.optInt(i))
        }
        val cardStatusMap = hashMapOf<Int, Boolean>()
        val cardStatusMapObject = jsonObject.optJSONObject("cardStatusMap") ?: JSONObject()
        val iterator = cardStatusMapObject.keys()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // A key that is not a number is stored under 0, so several such keys collapse into one
            // entry and the last one read wins.
            cardStatusMap[item.toIntOrNull() ?: 0] =
                cardStatusMapObject.optBoolean(item)
        }

        val result = DailyCardConfig()
        result.configList = ArrayList(configList)
        result.cardStatusMap = cardStatusMap
        return result
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null
}

fun Workout?.toJsonString(): String {
    if (this == null) {
        return ""
    }
    return JSONObject().apply {
        put("workoutId", workoutId)
        put("day", day)
        put("startTime", startTime)
        put("endTime", endTime)
        put("date", date)
        put("exerciseTime", exerciseTime)
        put("restTime", restTime)
        put("curActionIndex", curActionIndex)
        put("totalActionCount", totalActionCount)
        // JSONObject rejects NaN and infinite doubles, so such calories are left out and toWorkout
        // reads them back as 0.0.
        if (calories.isFinite()) put("calories", calories)
        put("updateTime", updateTime)
        put("isDeleted", isDeleted)
    }.toString()
}

/**
 * Missing fields fall back to 0 or false.
 */
fun String.toWorkout(): Workout? {
    try {
        val workout = Workout()
        JSONObject(this).apply {
            workout.workoutId = optLong("workoutId")
            workout.day = optInt("day")
            workout.startTime = optLong("startTime")
            workout.endTime = optLong("endTime")

            workout.date = optLong("date")
            workout.exerciseTime = optInt("exerciseTime")
            workout.restTime = optInt("restTime")

            workout.curActionIndex = optInt("curActionIndex")
            workout.totalActionCount = optInt("totalActionCount")
            workout.calories = optDouble("calories", 0.0)
            workout.updateTime = optLong("updateTime")
            workout.isDeleted = optBoolean("isDeleted")
        }
        return workout
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
