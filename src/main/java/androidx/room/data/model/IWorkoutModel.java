package androidx.room.data.model;

/**
 * A row of the workout history; the type tells the list which kind of row it is.
 */
public interface IWorkoutModel {
    /**
     * The value picks the row's view type in the history list.
     */
    int getType();
}
