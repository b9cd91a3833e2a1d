package events;

/**
 * Posted when a screen opens something over the exercise (the help/info button, or with 0 the
 * video button); the player screens pause while it is shown.
 */
public class ActionSkipEvent extends ActionEvent {
    public final int type;

    public ActionSkipEvent() {
        // The default type is -1, distinct from the 0 used by the video button.
        this(-1);
    }

    public ActionSkipEvent(int type) {
        this.type = type;
    }
}
