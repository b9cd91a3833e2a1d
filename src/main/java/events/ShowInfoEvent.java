package events;

/** Opens the action's info panel. */
public class ShowInfoEvent extends SwitchFragEvent {
}
