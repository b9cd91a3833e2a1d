/*
 * Holds one saved training plan: id, name, exercise count, creation and update times, a mutable
 * action list and an isDeleted flag, all with defaults.
 */
package com.cylalor.workouthelper.vo

import androidx.annotation.Keep
import androidx.lifecycle.data.vo.ActionListVo
import java.io.Serializable

@Keep
data class MyTrainingPlan(
    var id: Long = 0,
    var name: String = "",
    var exerciseCount: Int = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var actions: MutableList<ActionListVo> = mutableListOf(),
    var isDeleted: Boolean = false
) : Serializable
