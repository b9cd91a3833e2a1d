package session;

import androidx.lifecycle.data.vo.WorkoutVo;

/** Hands ActionSession.create the workout to play and how far into it the player starts. */
public interface WorkoutProvider {
    /** The workout to play. */
    WorkoutVo getWorkoutVo();

    /** The progress into the workout, in whole percent. */
    int getProgress();
}
