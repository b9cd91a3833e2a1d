package workoutevent

/**
 * Posted on the default EventBus while a workout downloads: state 3 done, 4 failed, 5 in progress
 * (with progress in percent).
 */
class WorkoutDownloadEvent @JvmOverloads constructor(val workoutId: Long, val state: Int, val progress: Int = 0)
