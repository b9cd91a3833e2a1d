package workoutexplore

import explore.ExploreItem

/**
 * A downloadable workout of an explore list (WorkoutListActivity's rows, the extra
 * "workout_data" of WorkoutDownloadInsActivity): its id, lock flags, the day shown and the
 * number of actions of each day.
 */
class WorkoutData : ExploreItem() {
    var id: Long = 0
    var lockFlag: Int = 0
    var lockType: Int = 0
    var day: Int = 0
    /**
     * One entry per day of the workout; empty until it is set.
     */
    var sportsDataList: List<Int> = emptyList()
}
