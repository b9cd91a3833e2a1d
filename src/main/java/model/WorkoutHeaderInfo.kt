package model

/** What the day-detail screen's collapsing header shows (app.workout.WorkoutInstructionActivity). */
class WorkoutHeaderInfo {
    /**
     * -1 means no workout is set yet.
     */
    var workoutId: Long = -1
    /**
     * -1 means no day is set yet.
     */
    var dayIndex: Int = -1
    var dayName: String? = null
    var difficulty: String? = null
    var content: String? = null
    var background: String? = null
    /**
     * 0 means no blur.
     */
    var capeBlurValue: Int = 0
    var backgroundBlurValue: Int = 0
}
