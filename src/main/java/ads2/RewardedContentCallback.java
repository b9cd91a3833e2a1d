package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

import adcore.AdHelper;
import admodel.AdInfo;
import app.diag.VolumeLimiter;

/**
 * Hears the shown rewarded ad (RewardedAdProvider): when it is closed the ad is dropped, the
 * volume lowered for it comes back and the provider's listener hears it. Missing from the first
 * commit; written from that caller, after InterstitialAdProvider's content callback.
 */
public final class RewardedContentCallback extends FullScreenContentCallback {
    public final RewardedAdProvider owner;
    public final Context context;
    public final Activity activity;

    public RewardedContentCallback(RewardedAdProvider owner, Context context, Activity activity) {
        this.owner = owner;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is spent once dismissed and cannot be shown again.
        owner.rewardedAd = null;
        // The volume comes back only when usingNonPersonalized is false.
        if (!owner.usingNonPersonalized) {
            VolumeLimiter.getInstance().restoreVolume(context);
        }
        // With no listener set, the close goes unreported.
        AdHelper.AdLoadListener listener = owner.loadCallback;
        if (listener != null) {
            listener.onAdClosed(context, new AdInfo("admob", "rewarded", owner.savedAdUnitId));
        }
    }
}
