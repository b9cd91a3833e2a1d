package app.comparators

import androidx.room.data.model.Workout

/** Orders workouts by their end time, oldest first. */
class WorkoutComparator : Comparator<Workout> {
    /**
     * Equal end times compare as equal, so a stable sort keeps their order.
     */
    override fun compare(a: Workout, b: Workout): Int = a.endTime.compareTo(b.endTime)
}
