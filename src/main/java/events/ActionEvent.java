package events;

/** Base of the events that pause (ActionSkipEvent) and resume (ActionResumeEvent) a player screen. */
public class ActionEvent extends SwitchFragEvent {
}
