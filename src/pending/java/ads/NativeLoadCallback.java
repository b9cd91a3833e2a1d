package ads;

import android.app.Activity;

import ads2.Callback;

import adcore.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import listeners.ViewAdListeners;

import strings.StringDecoder;

public final class NativeLoadCallback implements Callback {

    public final Activity activity;
    public final NativeAdapter listener;
    public final AdHelper.AdLoadListener loadCallback;


    public NativeLoadCallback(
            Activity activity,
            NativeAdapter listener,
            ViewAdListeners.LoadListener cb) {
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = cb;
    }

    @Override
    public final void onComplete(boolean success) {

        String objKey = StringDecoder.decode("", "");
        NativeAdapter adapter = this.listener;

        // Rejects a null adapter with NullPointerException before touching the activity.
        Intrinsics.checkNotNullParameter((Object) adapter, objKey);
        Activity activity = this.activity;
        activity.runOnUiThread(new NativeLoadTask(activity, adapter, this.loadCallback, success));
    }
}
