package ads;

import android.app.Activity;
import android.content.SharedPreferences;

import app.ads.AdConfigManager;

import adcore.FullScreenAdHelper;

import kotlin.jvm.internal.Intrinsics;

import app.remoteconfig.ConfigPrefs;

import showing.AdShowGate;

import strings.StringDecoder;

public final class AdDismissHandler implements AdShowGate.Listener, FullScreenAdHelper.ShowListener {

    public final Object listener;
    public final FullScreenAdHelper.ShowListener callback;
    public final Activity activity;

    public AdDismissHandler(
            AdConfigManager listener,
            FullScreenAdHelper.ShowListener callback,
            Activity activity) {
        this.listener = listener;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onReady() {

        AdmobInterstitialAdapter object = (AdmobInterstitialAdapter) this.listener;
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode("", ""));
        String actObjKey = StringDecoder.decode("", "");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, actObjKey);
        String cbKey = StringDecoder.decode("", "");
        FullScreenAdHelper.ShowListener callback = this.callback;

        Intrinsics.checkNotNullParameter(callback, cbKey);
        object.show(activity, callback);
    }

    @Override
    public final void onResult(boolean success) {

        AdConfigManager object = (AdConfigManager) this.listener;

        FullScreenAdHelper.ShowListener callback = this.callback;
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
            AdmobInterstitialAdapter listener,
            Activity activity,
            FullScreenAdHelper.ShowListener callback) {
        this.listener = listener;
        this.activity = activity;
        this.callback = callback;
    }
}
