/*
 * One shared instance writes each message at debug level under the tag DebugLogger, turning a null
 * message into the text null.
 */
package logging;

import android.util.Log;

// Logs the screens' life-cycle steps to android.util.Log.
public final class DebugLogger {

    private static final String TAG = "DebugLogger";
    private static final DebugLogger INSTANCE = new DebugLogger();

    private DebugLogger() {
    }

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
