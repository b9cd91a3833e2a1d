package app.event;

/**
 * Posted by the exercise screen to leave the current action: with no argument the action is
 * finished, true skips to the next action, false goes back to the previous one.
 */
public class ActionEvent {
    public final boolean finished;
    public final boolean next;

    public ActionEvent() {
        // The no-argument form also sets next, so code reading only next treats a finished action
        // as moving on.
        this.finished = true;
        this.next = true;
    }

    public ActionEvent(boolean next) {
        this.finished = false;
        this.next = next;
    }
}
