package adcallback;

import android.view.View;

import adlistener.AdListener;

/**
 * What a banner ad request tells its caller: as {@link AdListener}, and the ad's view once loaded.
 */
public interface FullScreenCallback extends AdListener {

    /**
     * Hands over the loaded ad's view for the caller to place.
     */
    void onLoaded(View view);
}
