package app.ads;

import adformat.FullScreenAd;

public final class AdShowCallback implements FullScreenAd.ShowCallback {
    public final FullScreenAd.ShowCallback callback;
    public final AppOpenAdManager manager;

    public AdShowCallback(AppOpenAdManager appOpenAdManager, ShowResultCallback showResultCallback) {
        this.manager = appOpenAdManager;
        this.callback = showResultCallback;
    }

    @Override
    public final void onResult(boolean success) {
        FullScreenAd.ShowCallback showCallback = this.callback;
        if (showCallback != null) {
            showCallback.onResult(success);
        }
        this.manager.loadedTime = 0L;
    }
}
