package com.zaldadex.workout.framework.feature.me

import base.RowModel

/**
 * A row of the workout settings list, shown by [WorkoutSettingItemView].
 */
class WorkoutSettingItem(id: Int) : RowModel(id)
