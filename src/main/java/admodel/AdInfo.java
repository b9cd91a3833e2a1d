package admodel;

/**
 * Which ad a loader reports on: network, format and ad unit id.
 */
public final class AdInfo {

    public final String network;
    public final String format;
    /**
     * Pass it through AdHelper.formatAdUnitId before logging; null becomes empty.
     */
    public final String adUnitId;

    public AdInfo(String network, String format, String adUnitId) {
        this.network = network;
        this.format = format;
        this.adUnitId = adUnitId;
    }
}
