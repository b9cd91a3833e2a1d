package reactive.provider;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The main-thread scheduler of reactive chains: work posted to it runs on the main looper. */
public final class SchedulerProvider {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private SchedulerProvider() {
    }

    public static Executor get() {
        return mainThread;
    }
}
