package event;

/** Posted by the exercise screen's pause buttons. */
public class ActionPauseEvent {
}
