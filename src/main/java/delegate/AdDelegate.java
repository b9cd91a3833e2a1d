/*
 * Declares the voice-prompt engine: checks for readiness, availability and blocking, a prepare
 * step, and showing text, which may be forced, queued and reported to a callback.
 */
package delegate;

import android.content.Context;

import listener.TextCallback;

/** The voice-prompt engine behind util.AppUtils.adDelegate (isAdAvailable, showMessage). */
public interface AdDelegate {
    boolean isReady(Context context);

    boolean isAvailable();

    boolean isBlocked(Context context);

    void prepare(Context context);

    boolean canShow(Context context, String text, boolean force);

    void show(Context context, String text, boolean force, TextCallback callback, boolean queue);
}
