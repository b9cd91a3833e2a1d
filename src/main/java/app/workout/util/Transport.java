package app.workout.util;

import android.os.Handler;
import android.os.Message;

/**
 * Reports a workout download's progress, 0 to 100, to its Callback: while the config is fetched
 * (fetching) and the download starts (downloading), a tick every second creeps the bar forward;
 * setProgress maps the download's share onto the first 80, the unzip fills the last 20.
 */
public final class Transport {
    public final Handler handler;
    public final Callback callback;
    public boolean fetching;
    public boolean downloading;
    public boolean unzipping;
    public int progress;

    public interface Callback {
        void onProgress(int progress);
    }

    public Transport(Handler main, Callback callback) {
        this.callback = callback;
        this.handler = new Handler(main.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                synchronized (Transport.this) {
                    // what 0 ticks the fetch; any other what ticks the download, and those stop
                    // once unzipping begins.
                    boolean running = msg.what == 0 ? fetching : downloading && !unzipping;
                    // the ticks stop short of what the real progress would reach
                    if (running && progress + msg.arg1 < (msg.what == 0 ? 10 : 20)) {
                        publishProgress(progress + msg.arg1);
                        // Each tick schedules the next a second later with the same step; with
                        // arg1 2 the fetch shows 2, 4, 6, 8.
                        Message next = new Message();
                        next.what = msg.what;
                        next.arg1 = msg.arg1;
                        sendMessageDelayed(next, 1000L);
                    }
                }
            }
        };
    }

    public synchronized void publishProgress(int progress) {
        this.progress = progress;
        callback.onProgress(progress);
    }

    /** The download's share done, 0 to 1; never moves the bar back. */
    public synchronized void setProgress(float ratio) {
        // Ratio 0.5 gives 40; ratio 1 reaches 80, leaving 20 for the unzip.
        int value = (int) (ratio * 80.0F);
        // Ignored while unzipping and never below the current value, a tick's included.
        if (!unzipping && value > progress) {
            publishProgress(value);
        }
    }

    /** Ends the config fetch's ticks. */
    public synchronized void stop() {
        fetching = false;
        // Removes only queued fetch ticks; download ticks keep going.
        handler.removeMessages(0);
    }
}
