package app.receiver;

import android.content.BroadcastReceiver;

/**
 * A receiver of the app's own broadcasts: registered in code, not exported
 * (app.compat.ContextConfigHelper.registerNotExportedReceiver), so it has no manifest entry.
 * Each subclass handles its broadcasts in onReceive.
 */
public abstract class InternalReceiver extends BroadcastReceiver {
}
