package app.event;

/** Posted when the user quits the workout: with no argument the progress is saved, with 0 not. */
public class StopEvent {
    public final boolean saving;

    public StopEvent() {
        this.saving = true;
    }

    public StopEvent(int mode) {
        // Any mode other than 0 saves, negative values included.
        this.saving = mode != 0;
    }
}
