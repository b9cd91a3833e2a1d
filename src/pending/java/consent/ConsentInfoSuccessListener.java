package consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzc;

import logging.AppLogger;
import app.ui.SessionState;
import userconsent.ConsentInfo;
import util.StringDecoder;

public final class ConsentInfoSuccessListener implements ConsentInfo.OnInfoUpdateSuccessListener {

    public final ConsentManager manager;
    public final Context context;
    public final ConsentCallback callback;

    public ConsentInfoSuccessListener(ConsentManager manager, Context context) {
        this.callback = SessionState.sessionCallback;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (manager.consentInformation != null) {

            AppLogger logger = AppLogger.getInstance();
            String message = StringDecoder.decrypt("", "")
                    .concat(ConsentManager.statusName(manager.consentInformation.getConsentStatus()));
            logger.log(message);
            if (manager.consentInformation.getConsentStatus() == 1 ||
                    manager.consentInformation.getConsentStatus() == 3) {
                if (callback != null) {
                    StringDecoder.decrypt("", "");
                    callback.onFailure();
                }
            } else {
                AppLogger.getInstance().log(StringDecoder.decrypt("", "")
                        + manager.consentInformation.isConsentFormAvailable());
                if (manager.consentInformation.isConsentFormAvailable()) {
                    try {
                        ConsentFormLoadSuccessListener successListener = new ConsentFormLoadSuccessListener(manager, callback);
                        ConsentFormLoadFailureListener failureListener = new ConsentFormLoadFailureListener(context, callback);
                        zzc.zza(context).zzc().zzb(successListener, failureListener);
                    } catch (Throwable throwable) {
                        AppLogger.getInstance().logError(throwable);
                        if (callback != null) {
                            StringDecoder.decrypt("", "");
                            throwable.getMessage();
                            callback.onFailure();
                        }
                    }
                }
            }
        }
    }
}
