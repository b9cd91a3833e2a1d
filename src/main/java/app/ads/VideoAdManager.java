package app.ads;

import app.ads2.VideoAdController;

/**
 * Holds the exercise screen's video ad between loading and showing (ScreenActionRunnable case 4
 * loads it). Missing from the first commit; written from its callers.
 */
public final class VideoAdManager {
    private static VideoAdManager instance;

    /** The controller of the request or loaded ad; null when there is none. */
    public VideoAdController controller;
    /** Set when the held ad must be dropped before the next load. */
    public boolean needsReset;
    /** When the held ad finished loading, in ms. */
    public long readyTime;
    /** When the last request was made, in ms; 0 before the first. */
    public long requestTime;

    /**
     * Created on first use; synchronized so two first calls can't make two managers.
     */
    public static synchronized VideoAdManager getInstance() {
        if (instance == null) {
            instance = new VideoAdManager();
        }
        return instance;
    }
}
