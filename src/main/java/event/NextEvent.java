package event;

/** Posted from the pause screen to go on to the next exercise. */
public class NextEvent {
}
