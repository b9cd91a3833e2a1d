package events;

/** Event the exercise screens post on EventBus to switch what the action fragment shows. */
public class SwitchFragEvent {
}
