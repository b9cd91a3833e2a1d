package androidx.lifecycle.data.vo;

import java.io.Serializable;

/**
 * One entry of a day's action list: which exercise, how long or how many, its unit ("s" for
 * seconds, otherwise repetitions; null inherits the exercise's unit) and the rest after it in
 * seconds. Read from the workout data by Gson-style field names and copied through Gson.
 */
public class ActionListVo implements Serializable {
    /**
     * Same class as above: a length in seconds when unit is "s", otherwise a count of repetitions.
     */
    public int actionId;
    public int time;
    public String unit;
    public int rest;
}
