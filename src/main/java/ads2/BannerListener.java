package ads2;

import android.app.Activity;

import adcore.AdHelper;

public final class BannerListener implements Callback {

    public final BannerAdLoader loader;
    public final Activity activity;
    public final AdHelper.AdLoadListener listener;

    public BannerListener(BannerAdLoader loader, Activity activity, AdHelper.AdLoadListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onComplete(boolean success) {
        activity.runOnUiThread(new LoadTask(this, success));
    }

}
