package util;

import android.content.Context;

import delegate.AdDelegate;
import listener.TextCallback;

/**
 * The voice-prompt engine when no speech engine is wired in: it reports itself not ready, and each
 * prompt counts as said at once, so callers waiting on the callback go on.
 */
public class DefaultAdDelegate implements AdDelegate {
    @Override
    public boolean isReady(Context context) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isBlocked(Context context) {
        return false;
    }

    @Override
    public void prepare(Context context) {
    }

    @Override
    public boolean canShow(Context context, String text, boolean force) {
        return true;
    }

    @Override
    public void show(Context context, String text, boolean force, TextCallback callback, boolean queue) {
        if (callback != null) {
            callback.onResult(text);
        }
    }
}
