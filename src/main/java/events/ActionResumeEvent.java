package events;

/** Posted when what ActionSkipEvent opened is closed; the player screens go on. */
public class ActionResumeEvent extends ActionEvent {
}
