package events;

/** Closes the action's info panel. */
public class CloseInfoEvent extends SwitchFragEvent {
}
