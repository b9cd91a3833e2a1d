package consent;

import com.google.android.gms.internal.consent_sdk.zzl;

import userconsent.ConsentDialog;
import util.StringDecoder;

public final class ConsentManager {

    public static ConsentManager instance;

    public zzl consentInformation;
    public ConsentDialog consentForm;
    public ConsentCallback callback;

    static {
        StringDecoder.decrypt("", "");
    }

    public static String statusName(int status) {
        switch (status) {
            case 1:
                return StringDecoder.decrypt("", "");
            case 2:
                return StringDecoder.decrypt("", "");
            case 3:
                return StringDecoder.decrypt("", "");
        }
        return StringDecoder.decrypt("", "");
    }

    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }
}
