package fallback;

import android.content.Context;
import android.content.Intent;

import app.pedometer.PrefUtils;

/**
 * What PromptGate does when the remote settings switch the step counter off while the user has it
 * on: the step counter service is stopped (the user's choice is kept, so it starts again once the
 * feature is back). Missing from the first commit; written from that caller.
 */
public final class FallbackAction {
    public static void perform(Context context) {
        try {
            // Any failure is only printed, so perform never throws into its caller.
            context.stopService(new Intent().setClassName(context, PrefUtils.SERVICE_CLASS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
