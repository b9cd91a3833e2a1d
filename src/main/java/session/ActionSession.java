package session;

import android.text.TextUtils;

import androidx.lifecycle.data.vo.ActionFrames;
import androidx.lifecycle.data.vo.ActionListVo;
import androidx.lifecycle.data.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.List;

import app.exercise.ActionTip;
import app.exercise.ExerciseVo;

/**
 * The state of one workout being played, shared by the player's fragments and voice guides: the
 * loaded workout, its action list, which action is current (currentIndex, with currentAction the
 * entry at that index), the time exercised so far, and the spoken prompt.
 */
public class ActionSession {
    public final WorkoutVo workoutVo;
    /**
     * Never null: a workout without a list gets an empty one, so size checks hold.
     */
    public final List<ActionListVo> actions;
    public int currentIndex;
    /**
     * Null whenever currentIndex is out of range.
     */
    public ActionListVo currentAction;
    /** Seconds played of the current action, kept across a rotation. */
    public long exercisedTime;
    /** Seconds of the whole workout so far, ready and rest time included. */
    public int elapsedTime;
    public boolean paused;
    /** Text the countdown guide speaks as it starts an action. */
    public String prompt = "";

    public ActionSession(WorkoutVo workoutVo) {
        this.workoutVo = workoutVo;
        this.actions = workoutVo.getDataList() != null ? workoutVo.getDataList() : new ArrayList<ActionListVo>();
        // Starts on the first action, or null when the list is empty.
        setCurrentIndex(0);
    }

    /** Makes the action at index current. */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        // Out-of-range indexes are accepted and leave no current action.
        currentAction = index >= 0 && index < actions.size() ? actions.get(index) : null;
    }

    /** The current action's entry; with next, the one after it (null past the end). */
    public ActionListVo getCurrentAction(boolean next) {
        // Example: at the last index, next asks for index size and gets null.
        int index = next ? currentIndex + 1 : currentIndex;
        return index >= 0 && index < actions.size() ? actions.get(index) : null;
    }

    /** The exercise of the current action (with next, of the one after it); null if unknown. */
    public ExerciseVo getCurrentExercise(boolean next) {
        ActionListVo vo = getCurrentAction(next);
        // Looked up by actionId; a missing map or entry gives null.
        return vo == null || workoutVo.getExerciseVoMap() == null ? null : workoutVo.getExerciseVoMap().get(vo.actionId);
    }

    public ExerciseVo getCurrentExercise() {
        return getCurrentExercise(false);
    }

    public ActionFrames getActionFrames(int actionId) {
        return workoutVo.getActionFramesMap() == null ? null : workoutVo.getActionFramesMap().get(actionId);
    }

    /** Whether the current action runs by the clock (unit "s") rather than by count. */
    public boolean isTimedAction() {
        ActionListVo vo = getCurrentAction(false);
        return vo != null && TextUtils.equals(vo.unit, "s");
    }

    /** The current exercise's video address; "" when it has none. */
    public String getVideoUrl() {
        ExerciseVo vo = getCurrentExercise(false);
        return vo == null || vo.videoUrl == null ? "" : vo.videoUrl;
    }

    /** The current exercise's video id: the last part of its video address. */
    public String getVideoId() {
        String url = getVideoUrl();
        // Example: "a/b/c.mp4" gives "c.mp4"; with no slash, lastIndexOf is -1 and the whole
        // address is kept.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** Whether the current exercise can be shown as a video. */
    public boolean isVideoMode() {
        return !TextUtils.isEmpty(getVideoUrl());
    }

    /** Texts of the current exercise's tips, as of the last updateTips(). */
    public List<String> currTips = new ArrayList<>();
    /** The current exercise's equipment, one tip each, as of the last updateTips(). */
    public List<ActionTip> currTipsEqui = new ArrayList<>();

    /** A session over the workout the provider hands over. */
    public static ActionSession create(WorkoutProvider provider) {
        // A null workout throws in the constructor.
        return new ActionSession(provider.getWorkoutVo());
    }

    public int getCurrActionIndex() {
        return currentIndex;
    }

    /** Moves to the action at index; updateCurrAction() then makes it current. */
    public void setCurrActionIndex(int index) {
        // Sets only the index; currentAction stays on the old action until updateCurrAction().
        currentIndex = index;
    }

    /** Makes the action at currActionIndex the current one. */
    public void updateCurrAction() {
        setCurrentIndex(currentIndex);
    }

    public ActionListVo getCurrActionListVo() {
        return currentAction;
    }

    /** The exercise whose frames the current action (with next, the one after it) plays. */
    public ExerciseVo getCurrActionFrame(boolean next) {
        return getCurrentExercise(next);
    }

    /** Reads the current exercise's tips and equipment into currTips and currTipsEqui. */
    public void updateTips() {
        // New lists rather than cleared ones, so lists handed out earlier keep their old contents.
        currTips = new ArrayList<>();
        currTipsEqui = new ArrayList<>();
        ExerciseVo vo = getCurrentExercise(false);
        if (vo == null) {
            return;
        }
        // tips and qicai must be non-null, or the loops throw.
        for (ActionTip tip : vo.tips) {
            currTips.add(tip.text);
        }
        for (String equipment : vo.qicai) {
            currTipsEqui.add(new ActionTip(0, equipment));
        }
    }
}
