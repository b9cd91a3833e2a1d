package ads2;

import adcore.AdHelper;
import adcore.BaseAdLoader;
import strings.StringDecoder;

public abstract class BannerAdInfo extends BaseAdLoader {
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
        return StringDecoder.decode("", "") + AdHelper.formatAdUnitId(null);
    }
}
