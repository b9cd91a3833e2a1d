package ads;

import android.app.Activity;

import ads2.Callback;

import adcore.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import listeners.FullScreenAdListeners;

import strings.StringDecoder;

public final class InterstitialLoadCallback implements Callback {

    public final Activity activity;
    public final AdmobInterstitialAdapter listener;
    public final AdHelper.AdLoadListener loadCallback;


    public InterstitialLoadCallback(
            Activity activity,
            AdmobInterstitialAdapter listener,
            FullScreenAdListeners.LoadListener cb) {

        this.activity = activity;
        this.listener = listener;
        this.loadCallback = cb;
    }

    @Override
    public final void onComplete(boolean success) {
        String key = StringDecoder.decode("", "");


        AdmobInterstitialAdapter ad = this.listener;

        // A null adapter fails here with NullPointerException, so no task is ever queued for it.
        Intrinsics.checkNotNullParameter((Object) ad, key);
        Activity activity = this.activity;
        activity.runOnUiThread(new InterstitialLoadTask(activity, ad, this.loadCallback, success));
    }
}
