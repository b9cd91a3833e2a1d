package app.ads;

/**
 * The splash ad callback waiting for the ad to close.
 */
public final class SplashAdState {

    private static SplashAdState instance;

    /**
     * Held as Object, so users cast it before calling; null until set.
     */
    public Object callback;

    public static synchronized SplashAdState getInstance() {
        if (instance == null) {
            instance = new SplashAdState();
        }
        return instance;
    }
}
