package ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import strings.StringDecoder;

public final class PaidEventListener implements OnPaidEventListener {
    public final InterstitialLoadCallback callback;

    public PaidEventListener(InterstitialLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdsHelper.logPaidEvent(callback.context, adValue, callback.loader.currentAdUnitId,
                callback.loader.interstitialAd.getResponseInfo() != null ? callback.loader.interstitialAd.getResponseInfo().getMediationAdapterClassName() : "",
                StringDecoder.decode("", ""), callback.loader.adTag);
    }
}
