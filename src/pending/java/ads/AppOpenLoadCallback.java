/*
 * Bridges a completion callback to the UI thread for app-open ads. When onComplete fires, it wraps
 * the stored activity, adapter, load listener and the success flag in an AppOpenLoadTask and runs
 * that task through the activity.
 */
package ads;

import android.app.Activity;

import ads2.Callback;

import adcore.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import listeners.FullScreenAdListeners;

import strings.StringDecoder;

public final class AppOpenLoadCallback implements Callback {

    public final Activity activity;
    public final AppOpenAdapter listener;
    public final AdHelper.AdLoadListener loadCallback;


    public AppOpenLoadCallback(
            Activity activity,
            AppOpenAdapter listener,
            FullScreenAdListeners.LoadListener cb) {
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = cb;
    }

    @Override
    public final void onComplete(boolean success) {

        String objKey = StringDecoder.decode("", "");
        AppOpenAdapter ad = this.listener;

        // A null adapter fails here with NullPointerException, so no task is created for it.
        Intrinsics.checkNotNullParameter((Object) ad, objKey);
        final Activity activity = this.activity;
        final AdHelper.AdLoadListener cb = this.loadCallback;
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it posts
        // the task to the main thread.
        activity.runOnUiThread(new AppOpenLoadTask(activity, ad, cb, success));
    }
}
