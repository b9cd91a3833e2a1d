package consent;

import userconsent.ConsentDialog;
import userconsent.OnFormLoadSuccessListener;

public final class ConsentFormLoadSuccessListener implements OnFormLoadSuccessListener {

    public final ConsentManager manager;
    public final ConsentCallback callback;

    public ConsentFormLoadSuccessListener(ConsentManager manager, ConsentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentDialog consentForm) {
        manager.consentForm = consentForm;
        if (callback != null)
            callback.onFormLoaded();
    }
}
