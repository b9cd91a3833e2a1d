/*
 * Hook that offers a nullable workout list and is told when insertWorkouts succeeds.
 */
package app.fit

import java.util.ArrayList

interface WorkoutCallback {

    fun getWorkouts(): ArrayList<WorkoutInfo>?

    fun onWorkoutsInserted()
}
