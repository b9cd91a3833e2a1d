package ads2;

import mediation.AdHelper;
import mediation.BannerAdLoader;
import strings.StringDecoder;

public final class BannerAdInfo extends BannerAdLoader {
    // Decoded once at class load; the results are not kept.
    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public String getAdName() {
        return StringDecoder.decode("", "") + AdHelper.formatName(null);
    }
}
