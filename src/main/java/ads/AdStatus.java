package ads;

/**
 * The ad state a feedback mail reports (app.click.ViewClickDispatcher case 4). Missing from the
 * first commit; written from that caller. Ads here are stand-ins that never fill, and it says so.
 */
public final class AdStatus {
    public static String describe() {
        // Always the same text; no ad state is read.
        return "no fill";
    }
}
