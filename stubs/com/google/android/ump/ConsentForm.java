// Stand-in for com.google.android.ump.ConsentForm (UMP consent SDK, not served here). The stand-in
// never loads a form, so no instance is ever handed out.
package com.google.android.ump;

/**
 * Has no show method, unlike UMP's ConsentForm.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
