package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import logging.AppLogger;
import app.AppGlobals;
import strings.StringDecoder;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentManager manager;
    public final Context context;
    public final ConsentCallback callback;

    public ConsentInfoSuccessListener(ConsentManager manager, Context context) {
        this.callback = AppGlobals.INSTANCE.getConsentListener();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (manager.consentInformation != null) {

            AppLogger logger = AppLogger.getInstance();
            String message = StringDecoder.decode("", "")
                    .concat(ConsentManager.statusName(manager.consentInformation.getConsentStatus()));
            logger.log(message);
            if (manager.consentInformation.getConsentStatus() == 1 ||
                    manager.consentInformation.getConsentStatus() == 3) {
                if (callback != null) {
                    StringDecoder.decode("", "");
                    callback.onFailure();
                }
            } else {
                AppLogger.getInstance().log(StringDecoder.decode("", "")
                        + manager.consentInformation.isConsentFormAvailable());
                if (manager.consentInformation.isConsentFormAvailable()) {
                    try {
                        ConsentFormLoadSuccessListener successListener = new ConsentFormLoadSuccessListener(manager, callback);
                        ConsentFormLoadFailureListener failureListener = new ConsentFormLoadFailureListener(context, callback);
                        UserMessagingPlatform.loadConsentForm(context, successListener, failureListener);
                    } catch (Throwable throwable) {
                        AppLogger.getInstance().logError(throwable);
                        if (callback != null) {
                            StringDecoder.decode("", "");
                            throwable.getMessage();
                            callback.onFailure();
                        }
                    }
                }
            }
        }
    }
}
