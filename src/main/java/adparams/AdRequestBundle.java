package adparams;

/**
 * The parameters of one ad step: the ad unit id and a Bundle of extras.
 */
public final class AdRequestBundle {

    /**
     * Untyped fields: any value is accepted and nothing checks it here.
     */
    public Object adUnitId;
    public Object extras;

    public AdRequestBundle(Object adUnitId, Object extras) {
        this.adUnitId = adUnitId;
        this.extras = extras;
    }
}
