package mediation;

import android.app.Activity;

import adcore.AdHelper;

/**
 * The base of the rewarded-ad loaders (ads2.RewardedAdProvider): loaded first, shown later.
 * Missing from the first commit; written from that caller.
 */
public abstract class RewardedAdLoader extends AdHelper {

    /**
     * Loading happens first and showing later, so callers check this before show.
     */
    public abstract boolean isReady();

    public abstract void pause();

    public abstract void resume();

    /** Shows the loaded ad; true when it was shown. */
    public abstract boolean show(Activity activity);
}
