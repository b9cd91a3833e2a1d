package app.workout.voice;

import java.util.Timer;
import java.util.TimerTask;

import app.event.TimerEvent;
import config.ActionConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * The player's one-second clock: while running it posts a TimerEvent every second, typed with the
 * screen that is showing (ActionConfig.currentScreen). stop is done by its callers: they clear
 * running and cancel the timer, after which start builds a new one.
 */
public final class TimerController {
    private static final TimerController INSTANCE = new TimerController();

    public boolean running;
    public Timer timer;
    private int ticks;

    public static TimerController getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        // A running clock with a timer is left alone, so repeated start or resume never doubles
        // the ticks.
        if (running && timer != null) {
            return;
        }
        running = true;
        // A fresh Timer each time, as a cancelled Timer cannot schedule again.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // ticks is never reset, so the count goes on across restarts; the first tick comes
                // after one second.
                EventBus.getDefault().post(new TimerEvent(ActionConfig.currentScreen, ++ticks));
            }
        }, 1000, 1000);
    }

    /** Starts the clock again after a pause; a running clock is left as it is. */
    public void resume() {
        start();
    }
}
