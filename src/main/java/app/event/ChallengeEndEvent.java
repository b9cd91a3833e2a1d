package app.event;

/** Posted when the challenge screen ends, with how it was left. */
public class ChallengeEndEvent {
    public final int exitMode;

    /**
     * exitMode is passed on as given; its values are chosen by the challenge screen.
     */
    public ChallengeEndEvent(int exitMode) {
        this.exitMode = exitMode;
    }
}
