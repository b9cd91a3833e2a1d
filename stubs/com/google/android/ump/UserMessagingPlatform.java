// Stand-in for Google's User Messaging Platform (com.google.android.ump, UMP consent SDK), which the
// registries here do not serve. Only the members the app calls: the consent info update always
// succeeds, consent is not required and no form is available, so no form is ever loaded or shown.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** No form is available in the stand-in: the failure listener is told so. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        failureListener.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No consent form available."));
    }
}
