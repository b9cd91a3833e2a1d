package adlistener;

import android.content.Context;

/**
 * What a full-screen ad request tells its caller: as {@link AdListener}, and when the ad is shown.
 */
public interface FullScreenAdListener extends AdListener {

    /**
     * Separate from onAdLoaded, since a full-screen ad is shown later.
     */
    void onAdShown(Context context);
}
