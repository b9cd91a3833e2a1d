package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import strings.StringDecoder;

public final class ConsentManager {

    public static ConsentManager instance;

    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    public ConsentCallback callback;

    static {
        StringDecoder.decode("", "");
    }

    public static String statusName(int status) {
        switch (status) {
            case 1:
                return StringDecoder.decode("", "");
            case 2:
                return StringDecoder.decode("", "");
            case 3:
                return StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "");
    }

    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }
}
