package loginui;

/**
 * Told when the user picks "continue with Google" in a sync dialog.
 */
public interface ContinueWithGoogleCallback {
    /**
     * Called only for the Google choice.
     */
    void onContinue();
}
