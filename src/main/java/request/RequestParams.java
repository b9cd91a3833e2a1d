package request;

/**
 * The placement an ad request is for: key names its entry in the remote ad-unit settings
 * (StrategyBuilder.buildTaskList). Written from its callers.
 */
public final class RequestParams {
    /**
     * Untyped and reassignable; any object naming a placement fits.
     */
    public Object key;

    public RequestParams(Object key) {
        this.key = key;
    }
}
