package consent;

import android.content.Context;

import logging.AppLogger;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import strings.StringDecoder;

public final class ConsentRequestListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager manager;

    public ConsentRequestListener(ConsentManager manager, Context context) {
        this.manager = manager;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            String message = StringDecoder.decode("", "") + error.getMessage();
            AppLogger.getInstance().log(message);
            if (manager.callback != null)
                manager.callback.onFailure();
        } else if (manager.consentInformation != null) {
            AppLogger.getInstance().log(StringDecoder.decode("", "")
                    .concat(ConsentManager.statusName(manager.consentInformation.getConsentStatus())));
            if (manager.callback != null) {
                manager.consentInformation.getConsentStatus();
                manager.callback.onConsentObtained();
            }
        }
    }
}
