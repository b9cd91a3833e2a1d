package ixbelia.absworkout.abexercises.abs.helper

/** Like (1) or dislike (2) the user gave each exercise of the workout; 0 when none. */
class LikeAndDislikeHelper {
    companion object {
        /**
         * In memory and process-wide: the states are lost when the process ends.
         */
        private val states = HashMap<Int, Int>()

        /**
         * Never null despite the Int? type: an unset index gives 0.
         */
        @JvmStatic fun getLikeState(index: Int): Int? = states[index] ?: 0

        @JvmStatic fun setLikeState(index: Int, state: Int) {
            states[index] = state
        }

        /** Tapping the state already set clears it. */
        @JvmStatic fun updateState(index: Int, state: Int) = setLikeState(index, if (getLikeState(index) == state) 0 else state)

        /**
         * Alias of updateState.
         */
        @JvmStatic fun updateLikeState(index: Int, state: Int) = updateState(index, state)

        @JvmStatic fun likeStateOf(index: Int): Int? = getLikeState(index)

        /**
         * Same as getLikeState, as a non-null Int.
         */
        @JvmStatic fun getLikeStatus(index: Int): Int = getLikeState(index) ?: 0
    }
}
