package consent;

import android.content.Context;

import logging.AppLogger;
import userconsent.ConsentDialog;
import userconsent.ConsentError;
import strings.StringDecoder;

public final class ConsentRequestListener implements ConsentDialog.OnDismissListener {

    public final ConsentManager manager;

    public ConsentRequestListener(ConsentManager manager, Context context) {
        this.manager = manager;
    }

    @Override
    public final void onDismissed(ConsentError error) {
        if (error != null) {
            String message = StringDecoder.decode("", "") + error.reason;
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
