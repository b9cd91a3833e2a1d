package ads2;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adbase.AdError;
import adcore.AdHelper;
import admodel.AdInfo;

/**
 * Hears the rewarded ad's load (RewardedAdProvider): a loaded ad is kept with its content
 * callback, a failure (the stand-in's no fill) goes to the provider's listener. Missing from the
 * first commit; written from that caller, after AdLoadCallback (the interstitial one).
 */
public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final RewardedAdProvider owner;
    public final RewardedContentCallback contentCallback;
    public final Context context;

    public RewardedAdLoadCallback(RewardedAdProvider owner, RewardedContentCallback contentCallback, Context context) {
        this.owner = owner;
        this.contentCallback = contentCallback;
        this.context = context;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // Stored before the listener hears it, so the listener can show the ad at once.
        owner.rewardedAd = ad;
        // Set before any show, so the close reaches RewardedContentCallback.
        ad.setFullScreenContentCallback(contentCallback);
        AdHelper.AdLoadListener listener = owner.loadCallback;
        if (listener != null) {
            // A rewarded ad has no view, so null is passed.
            listener.onAdLoaded(context, null, new AdInfo("admob", "rewarded", owner.savedAdUnitId));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure also clears an ad loaded earlier.
        owner.rewardedAd = null;
        AdHelper.AdLoadListener listener = owner.loadCallback;
        if (listener != null) {
            listener.onAdFailed(context, new AdError(loadAdError.getMessage()));
        }
    }
}
