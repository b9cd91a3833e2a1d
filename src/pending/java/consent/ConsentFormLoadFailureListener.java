package consent;

import android.content.Context;

import logging.AppLogger;
import userconsent.ConsentError;
import userconsent.OnFormLoadFailureListener;
import util.StringDecoder;

public final class ConsentFormLoadFailureListener implements OnFormLoadFailureListener {

    public final ConsentCallback callback;

    public ConsentFormLoadFailureListener(Context context, ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentFormLoadFailure(ConsentError loadAndShowConsentFormError) {
        String erMSg = StringDecoder.decrypt("", "");
        if (loadAndShowConsentFormError != null) {
            erMSg = StringDecoder.decrypt("", "") + loadAndShowConsentFormError.reason;
        }
        AppLogger.getInstance().log(erMSg);

        if (callback != null)
            callback.onFailure();
    }
}
