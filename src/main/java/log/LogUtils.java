package log;

import android.util.Log;

// Small log helpers: messages go to android.util.Log; join builds the "a->b->c" labels that
// callers log as analytics values.
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void info(String msg) {
        // String.valueOf turns a null message into "null", since android.util.Log rejects a null
        // message.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logStuff(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * No separator is added: ("count=", 3) logs "count=3".
     */
    public static void log(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    /**
     * Parts are appended with no separator: ("a", "->", "b") gives "a->b", and a null part appends
     * "null".
     */
    public static StringBuilder join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        // Returns the builder itself, so callers can append more.
        return sb;
    }
}
