/*
 * Static wrappers: one registers a receiver with flags value 4, and the other writes a
 * Configuration's colorMode field directly.
 */
package app.compat;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import app.receiver.InternalReceiver;

public final class ContextConfigHelper {
    public static void registerNotExportedReceiver(Context context, InternalReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 4);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
