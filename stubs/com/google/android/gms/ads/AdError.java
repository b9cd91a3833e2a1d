// Stand-in for Google AdMob (com.google.android.gms.ads, play-services-ads: not usable here, see
// README). Public API only, the members the app calls; every ad load answers no fill through the
// failure callback, so no ad is ever shown.
package com.google.android.gms.ads;

public class AdError {

    public static final String UNDEFINED_DOMAIN = "undefined";

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
