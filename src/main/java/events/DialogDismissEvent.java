package events;

/** Posted when a dialog over a player screen is closed; the screen goes on. */
public class DialogDismissEvent extends SwitchFragEvent {
}
