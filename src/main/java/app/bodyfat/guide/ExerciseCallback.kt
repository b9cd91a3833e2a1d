package app.bodyfat.guide

/** A player page that closes the dislike overlay itself (DislikeFragment.closeExercise). */
interface ExerciseCallback {
    /**
     * Called once the overlay has closed; the implementer handles whatever comes next.
     */
    fun onDislikeDismissed()
}
