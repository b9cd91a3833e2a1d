package consent;

import android.content.Context;

import logging.AppLogger;
import app.AppGlobals;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import strings.StringDecoder;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentCallback callback;

    public ConsentInfoFailureListener(Context context) {
        this.callback = AppGlobals.INSTANCE.getConsentListener();
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError requestConsentError) {
        String message = StringDecoder.decode("", "") + requestConsentError.getMessage();
        AppLogger.getInstance().log(message);
        if (callback != null)
            callback.onFailure();
    }
}
