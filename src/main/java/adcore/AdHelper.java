package adcore;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adbase.AdError;
import admodel.AdConfig;
import admodel.AdInfo;

/**
 * The base of every ad loader: one ad unit of one network, loaded for a controller, which hears
 * the outcome through an {@link AdLoadListener}. Controllers create loaders by class name.
 */
public abstract class AdHelper {

    /** What a loader tells its controller. */
    public interface AdLoadListener {

        void onAdLoaded(Context context, View view, AdInfo adInfo);

        void onAdFailed(Context context, AdError adError);

        void onAdClicked(Context context, AdInfo adInfo);

        void onAdClosed(Context context, AdInfo adInfo);

        void onAdImpression(Context context);

        void onDismissed(Context context);

        /**
         * Optional events: a loader that never opens or rewards need not override them.
         */
        default void onOpened(Context context, AdInfo adInfo) {
        }

        default void onUserEarnedReward(Context context) {
        }
    }

    /** The ad unit id as it is written in logs. */
    public static String formatAdUnitId(String adUnitId) {
        // Null becomes an empty string, so a log line never prints null.
        return adUnitId == null ? "" : adUnitId;
    }

    public abstract void load(Activity activity, AdConfig config, AdLoadListener listener);

    public abstract void destroy(Activity activity);

    public abstract String getAdName();

    public String getPlacementId() {
        // The placement id is the ad name unless a loader overrides this.
        return getAdName();
    }

    /**
     * These hooks do nothing by default; a loader overrides only those it needs.
     */
    public void start(Context context) {
    }

    public void onShown(Context context) {
    }

    public void onClosed(Context context) {
    }

    public void onDismissed(Context context) {
    }

    public void onFailed(Context context, String message) {
    }
}
