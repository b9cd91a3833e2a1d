/*
 * One video's playback speed, which defaults to 1.0, together with its update time.
 */
package com.zaldadex.workout.framework.model

import androidx.annotation.Keep

@Keep
data class VideoSpeedItemData(
    var id: Int,
    var speed: Float = 1.0f,
    var updateTime: Long
)
