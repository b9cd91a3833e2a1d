package adloader;

import android.app.Activity;

import adcore.AdHelper;
import dialog.AdLoadingDialog;

/**
 * The base of the loaders whose ad takes the whole screen (interstitial, app-open, rewarded):
 * loaded first, shown later.
 */
public abstract class VideoLoader extends AdHelper {

    /** Hears whether the ad was shown. */
    public interface ShowCallback {
        void onResult(boolean shown);
    }

    public final Object lock = new Object();
    public boolean muted;
    public long timeoutMs;

    /**
     * Whether show can run now.
     */
    public abstract boolean isReady();

    /**
     * callback hears whether the ad was actually shown.
     */
    public abstract void show(Activity activity, ShowCallback callback);

    /** The dialog shown while the ad opens; null: the ad is shown straight away. */
    public AdLoadingDialog createLoadingDialog(Activity activity, String adUnitId, String format, String tag) {
        // The base shows no dialog; a subclass opts in by overriding.
        return null;
    }
}
