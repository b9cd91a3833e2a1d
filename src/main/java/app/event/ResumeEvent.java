package app.event;

/** Posted when the workout goes on after the quit dialog or the pause screen. */
public class ResumeEvent {
}
