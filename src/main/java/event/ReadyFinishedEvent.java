package event;

/** Posted when the ready countdown ends or is skipped: the first exercise starts. */
public class ReadyFinishedEvent {
}
