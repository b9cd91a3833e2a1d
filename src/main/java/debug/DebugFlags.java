package debug;

import android.content.Context;

// Debug switches for ads and logging. Nothing in the app turns them on, so in the shipped app
// every flag is off and every check answers false.
public final class DebugFlags {

    public static boolean enabled;
    public static boolean logEnabled;

    private DebugFlags() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }

    public static boolean isDebuggable(Context context) {
        return false;
    }

    public static boolean isTestDevice(Context context) {
        return false;
    }

    public static boolean shouldMute(Context context) {
        return false;
    }
}
