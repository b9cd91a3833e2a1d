package adevents;

import adloader.VideoLoader;

/**
 * Show-result callback the onboarding passes with its interstitial; the number says which caller
 * it serves. Nothing follows the result.
 */
public final class AdShowCallback implements VideoLoader.ShowCallback {
    public final int id;

    public AdShowCallback(int id) {
        this.id = id;
    }

    /**
     * The result is dropped whether or not the ad was shown.
     */
    @Override
    public void onResult(boolean shown) {
    }
}
