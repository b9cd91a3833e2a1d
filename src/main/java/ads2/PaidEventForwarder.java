package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import strings.StringDecoder;

public final class PaidEventForwarder implements OnPaidEventListener {

    public final AdLoadCallback callback;

    public PaidEventForwarder(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdLoadCallback loadCallback = this.callback;
        Context context = loadCallback.context;
        InterstitialAdProvider provider = loadCallback.owner;
        String networkName = provider.interstitialAd.getResponseInfo() != null
            ? provider.interstitialAd.getResponseInfo().getMediationAdapterClassName()
            : "";

        AdsHelper.logPaidEvent(context, adValue, provider.adUnitId, networkName, StringDecoder.decode("", ""), provider.savedAdUnitId);
    }
}
