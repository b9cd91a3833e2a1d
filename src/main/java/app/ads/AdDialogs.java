package app.ads;

/** The ad dialogs' callbacks. */
public final class AdDialogs {

    /** onChoice(false) when no ad is shown; onRetry() after an ad. */
    public interface ChoiceListener {
        /**
         * false means no ad was shown and the caller goes on without one.
         */
        void onChoice(boolean onClick);

        void onRetry();
    }
}
