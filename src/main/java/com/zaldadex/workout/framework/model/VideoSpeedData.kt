/*
 * Holds per-video playback speed settings keyed by Int, starting empty.
 */
package com.zaldadex.workout.framework.model

import androidx.annotation.Keep

@Keep
data class VideoSpeedData(
    var speedMap: MutableMap<Int, VideoSpeedItemData> = mutableMapOf()
)
