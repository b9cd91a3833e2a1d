package ads;

import android.app.Activity;

import ads2.Callback;

import adcore.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import listeners.ViewAdListeners;

import strings.StringDecoder;

public final class BannerLoadCallback implements Callback {

    public final Activity activity;
    public final AdmobBannerAdapter listener;
    public final AdHelper.AdLoadListener loadCallback;

    public BannerLoadCallback(
            Activity activity,
            AdmobBannerAdapter listener,
            ViewAdListeners.LoadListener cb) {
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = cb;
    }

    @Override
    public final void onComplete(boolean success) {

        String objKey = StringDecoder.decode("", "");
        AdmobBannerAdapter ad = this.listener;


        // Throws NullPointerException if no adapter was supplied, before any task is created.
        Intrinsics.checkNotNullParameter((Object) ad, objKey);
        Activity activity = this.activity;
        activity.runOnUiThread(new BannerLoadTask(activity, ad, this.loadCallback, success));
    }
}
