package app.exercise;

import java.io.Serializable;

/** A named play speed of an exercise's animation (ExerciseRepository reads one list per gender). */
public class PlaySpeed implements Serializable {
    public String playName;
    /**
     * Stays 0 until setPlaySpeed is called.
     */
    public int playSpeed;

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }
}
