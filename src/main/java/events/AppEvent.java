package events;

/** Event the toolbar screens (app.workout.BaseToolbarActivity) subscribe to on EventBus. */
public class AppEvent {
}
