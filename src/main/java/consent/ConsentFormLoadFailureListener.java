package consent;

import android.content.Context;

import logging.AppLogger;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import strings.StringDecoder;

public final class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final ConsentCallback callback;

    public ConsentFormLoadFailureListener(Context context, ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError loadAndShowConsentFormError) {
        String erMSg = StringDecoder.decode("", "");
        if (loadAndShowConsentFormError != null) {
            erMSg = StringDecoder.decode("", "") + loadAndShowConsentFormError.getMessage();
        }
        AppLogger.getInstance().log(erMSg);

        if (callback != null)
            callback.onFailure();
    }
}
