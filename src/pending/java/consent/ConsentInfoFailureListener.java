package consent;

import android.content.Context;

import logging.AppLogger;
import app.ui.SessionState;
import userconsent.ConsentError;
import userconsent.ConsentInfo;
import util.StringDecoder;

public final class ConsentInfoFailureListener implements ConsentInfo.OnInfoUpdateFailureListener {

    public final ConsentCallback callback;

    public ConsentInfoFailureListener(Context context) {
        this.callback = SessionState.sessionCallback;
    }

    @Override
    public final void onConsentInfoUpdateFailure(ConsentError requestConsentError) {
        String message = StringDecoder.decrypt("", "") + requestConsentError.reason;
        AppLogger.getInstance().log(message);
        if (callback != null)
            callback.onFailure();
    }
}
