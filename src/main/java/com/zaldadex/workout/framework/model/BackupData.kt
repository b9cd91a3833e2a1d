/*
 * Gathers workout history, steps, water records, recent workouts, training plans, progress,
 * shared-preference data and video speed settings into one Serializable snapshot for backup, and
 * @Keep stops code shrinking from removing or renaming its members.
 */
package com.zaldadex.workout.framework.model

import androidx.annotation.Keep
import com.cylalor.workouthelper.vo.MyTrainingPlan
import androidx.room.data.model.RecentWorkout
import androidx.room.data.model.Workout
import androidx.room.data.model.WorkoutProgress
import com.zaldadex.pedometer.model.StepInfo
import com.zaldadex.workout.waterplan.data.WaterRecord
import java.io.Serializable

@Keep
data class BackupData(
    var workoutHistoryList: MutableList<Workout>,
    var stepList: MutableList<StepInfo>,
    var drinkList: MutableList<WaterRecord>,
    var recentWorkoutList: MutableList<RecentWorkout>,
    var myTrainingPlanMap: Map<Long, MyTrainingPlan>,
    var workoutProgressMap: Map<Long, WorkoutProgress>,
    var commonSpData: CommonSpData,

    var appData: String = "",
    var videoSpeedData: VideoSpeedData
) : Serializable
