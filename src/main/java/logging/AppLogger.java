package logging;

import android.util.Log;

// The app's logger for ads, consent and device checks: one shared instance that writes to
// android.util.Log.
public final class AppLogger {

    private static final String TAG = "AppLogger";
    /**
     * Created when the class loads; every caller shares it.
     */
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void logError(Throwable t) {
        // Logs the stack trace along with the message; a null throwable logs "null".
        Log.e(TAG, String.valueOf(t), t);
    }

    public void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public void logThrowable(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
