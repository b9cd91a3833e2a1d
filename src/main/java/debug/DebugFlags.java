package debug;

import android.content.Context;

// Debug switches for ads and logging. Nothing in the app turns them on, so in the shipped app
// every flag is off and every check answers false.
public final class DebugFlags {

    /**
     * These are plain static fields, so every value is false again after a process restart.
     */
    public static boolean enabled;
    public static boolean logEnabled;
    // DebugActivity's switches (its rows write them; nothing else reads them in this version).
    public static boolean alwaysShowGuide;
    public static boolean eventDialog;
    public static boolean memoryShow;
    public static boolean tts1;
    public static boolean tts2;
    public static boolean testIap;

    private DebugFlags() {
    }

    /**
     * These checks ignore the context and always return false, whatever the static flags hold.
     */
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
