package ads;

import android.app.Activity;
import android.content.SharedPreferences;

import app.ads.AdConfigManager;

import adloader.VideoLoader;

import kotlin.jvm.internal.Intrinsics;

import app.remoteconfig.ConfigPrefs;

import dialog.AdLoadingDialog;

import ads2.InterstitialAdLoader;

import strings.StringDecoder;

public final class AdDismissHandler implements AdLoadingDialog.Listener, VideoLoader.ShowCallback {

    public final Object listener;
    public final VideoLoader.ShowCallback callback;
    public final Activity activity;

    public AdDismissHandler(
            AdConfigManager listener,
            VideoLoader.ShowCallback callback,
            Activity activity) {
        this.listener = listener;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onReady() {

        InterstitialAdLoader object = (InterstitialAdLoader) this.listener;
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode("", ""));
        String actObjKey = StringDecoder.decode("", "");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, actObjKey);
        String cbKey = StringDecoder.decode("", "");
        VideoLoader.ShowCallback callback = this.callback;

        Intrinsics.checkNotNullParameter(callback, cbKey);
        object.show(activity, callback);
    }

    @Override
    public final void onResult(boolean success) {

        AdConfigManager object = (AdConfigManager) this.listener;

        VideoLoader.ShowCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(success);
        }
        if (success) {
            long now = System.currentTimeMillis();
            Activity ctx = this.activity;

            SharedPreferences prefs = ConfigPrefs.getPrefs(ctx);
            String prefKey = StringDecoder.decode("", "");
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong(prefKey, now).commit();
        }

        object.lastShowTime = 0;
    }

    public AdDismissHandler(
            InterstitialAdLoader listener,
            Activity activity,
            VideoLoader.ShowCallback callback) {
        this.listener = listener;
        this.activity = activity;
        this.callback = callback;
    }
}
