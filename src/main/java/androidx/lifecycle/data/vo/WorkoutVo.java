package androidx.lifecycle.data.vo;

import app.exercise.ExerciseVo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One loaded workout day: the action list to play, with the frames and the exercise details of
 * every action in it, keyed by action id.
 */
public class WorkoutVo implements Serializable {
    private final long workoutId;
    private final List<ActionListVo> dataList;
    /**
     * Both maps are keyed by ActionListVo.actionId; an action missing from them has no frames or
     * details to show.
     */
    private final Map<Integer, ActionFrames> actionFramesMap;
    private final Map<Integer, ExerciseVo> exerciseVoMap;

    /**
     * Keeps the given list and maps themselves, so changes made to them through the getters show
     * in this object too.
     */
    public WorkoutVo(long workoutId, List<ActionListVo> dataList, Map<Integer, ActionFrames> actionFramesMap, Map<Integer, ExerciseVo> exerciseVoMap) {
        this.workoutId = workoutId;
        this.dataList = dataList;
        this.actionFramesMap = actionFramesMap;
        this.exerciseVoMap = exerciseVoMap;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public List<ActionListVo> getDataList() {
        return dataList;
    }

    public Map<Integer, ActionFrames> getActionFramesMap() {
        return actionFramesMap;
    }

    public Map<Integer, ExerciseVo> getExerciseVoMap() {
        return exerciseVoMap;
    }

    /** The same workout with another action list; frames and exercises are shared. */
    public WorkoutVo copy(List<ActionListVo> dataList) {
        return new WorkoutVo(workoutId, dataList, actionFramesMap, exerciseVoMap);
    }
}
