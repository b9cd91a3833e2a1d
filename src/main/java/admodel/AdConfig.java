package admodel;

import adparams.AdRequestBundle;

/**
 * One step of an ad request: the loader class to create and the parameters it is given.
 */
public final class AdConfig {

    /**
     * The loader class name that controllers create the loader from.
     */
    public final String className;
    public final AdRequestBundle params;

    public AdConfig(String className, AdRequestBundle params) {
        this.className = className;
        this.params = params;
    }
}
