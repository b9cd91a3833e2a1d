/*
 * Holds one recorded weight with its record date and modification time.
 */
package com.zaldadex.workout.health

import androidx.annotation.Keep

@Keep
data class UserWeightInfo(
    var weight: Double,         //记录体重
    var date: Long,            //记录日期
    var modifyTime: Long       //修改时间
)
