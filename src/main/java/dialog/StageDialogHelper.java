package dialog;

import android.app.Activity;

import app.ads.AdDialogs;

/** Shows an interstitial before a stage opens; ads answer no fill, so no ad is shown. */
public final class StageDialogHelper {

    public static void show(Activity activity, AdDialogs.ChoiceListener listener) {
        // Answers false at once, so callers carry on straight away without an ad.
        listener.onChoice(false);
    }
}
