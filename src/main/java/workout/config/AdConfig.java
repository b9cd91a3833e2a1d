package workout.config;

/**
 * Settings shared by the full-screen ad managers.
 */
public final class AdConfig {
    /** Whether showing also asks the remote ad settings (AdConfigManager.isAdEnabled). */
    public static boolean checkSplashConfig = true;

    /** How long a loaded full-screen ad may wait to be shown: one hour. */
    public static long getAdExpireMillis() {
        // 60 × 60 × 1000 = 3,600,000 ms.
        return 60 * 60 * 1000L;
    }

    /** How long an ad request may stay unanswered before it is dropped and made again: one minute. */
    public static long getRequestExpiry() {
        // 60 × 1000 = 60,000 ms.
        return 60 * 1000L;
    }
}
