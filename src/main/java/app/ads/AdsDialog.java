package app.ads;

/** The ad dialog's callbacks. */
public final class AdsDialog {

    /** onConfirm(false) when no ad is shown; onDismiss() after an ad. */
    public interface Listener {
        /**
         * false means no ad was shown and the caller goes on without one.
         */
        void onConfirm(boolean success);

        void onDismiss();
    }
}
