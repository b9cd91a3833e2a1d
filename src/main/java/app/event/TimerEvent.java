package app.event;

/**
 * Posted on EventBus once a second while the player's timer runs. type is the screen the tick is
 * for (0 ready, 1 exercise, 2 rest); value counts the ticks since the timer started.
 */
public class TimerEvent {
    public final int type;
    public final int value;

    /**
     * No range check: a type outside 0 to 2 is passed on as given.
     */
    public TimerEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
