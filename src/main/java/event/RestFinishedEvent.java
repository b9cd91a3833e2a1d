package event;

/** Posted when the rest between exercises ends or is skipped: the next exercise starts. */
public class RestFinishedEvent {
}
