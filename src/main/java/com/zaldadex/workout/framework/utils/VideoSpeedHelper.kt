/*
 * Looks up an exercise's video speed by id. The first lookup parses the stored JSON and keeps the
 * result in cacheSpeedData, and later lookups read only that cache.
 */
package com.zaldadex.workout.framework.utils

import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import com.zaldadex.workout.framework.model.VideoSpeedData

/** Per-exercise video speed chosen on the speed screen, kept in preferences; 1.0 when unset. */
object VideoSpeedHelper {
    @JvmField var cacheSpeedData: VideoSpeedData? = null

    @JvmStatic fun getSpeed(id: Int): Float {
        // If nothing is stored, the cache stays null and the preference is read again on the next
        // call.
        val data = cacheSpeedData ?: VideoSpeedSp.videoSpeedData.also { cacheSpeedData = it }
        // An id missing from the map, or no data at all, gives normal speed 1.0.
        return data?.speedMap?.get(id)?.speed ?: 1.0f
    }

    @JvmStatic fun getVideoSpeed(id: Int): Float = getSpeed(id)

    object VideoSpeedSp : KotprefModel() {
        private var speedJson by stringPref("")
        // An empty string means unset, and setting null stores an empty string.
        var videoSpeedData: VideoSpeedData?
            get() = if (speedJson.isEmpty()) null else Gson().fromJson(speedJson, VideoSpeedData::class.java)
            set(value) { speedJson = if (value == null) "" else Gson().toJson(value) }
    }
}
