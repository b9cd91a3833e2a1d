package app.ads;

import adloader.VideoLoader;

public final class AdShowCallback implements VideoLoader.ShowCallback {
    public final VideoLoader.ShowCallback callback;
    public final AppOpenAdManager manager;

    public AdShowCallback(AppOpenAdManager appOpenAdManager, VideoLoader.ShowCallback showResultCallback) {
        this.manager = appOpenAdManager;
        this.callback = showResultCallback;
    }

    @Override
    public final void onResult(boolean success) {
        VideoLoader.ShowCallback showCallback = this.callback;
        if (showCallback != null) {
            showCallback.onResult(success);
        }
        this.manager.loadedTime = 0L;
    }
}
