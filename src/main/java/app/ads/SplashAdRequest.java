package app.ads;

/**
 * A splash ad waiting to be shown; its callback hears when the ad is done.
 */
public final class SplashAdRequest {

    public interface Callback {
        /**
         * Called once the splash ad is done; the splash goes on from here.
         */
        void onComplete();
    }
}
