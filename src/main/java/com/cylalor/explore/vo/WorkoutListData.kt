package com.cylalor.explore.vo

import workoutexplore.WorkoutData
import java.io.Serializable

/**
 * A list of downloadable workouts (the extra "workout_list_data" of WorkoutListActivity): its
 * title, subtitle, cover and banner addresses and its workouts.
 */
class WorkoutListData : Serializable {
    var title: String? = null
    var subtitle: String? = null
    var coverUrl: String? = null
    var bannerUrl: String? = null
    /**
     * Empty, never null, when no workouts are set.
     */
    var workoutDataList: List<WorkoutData> = emptyList()
}
