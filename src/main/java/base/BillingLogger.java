package base;

/**
 * A row's own click callback, run after the container's listener.
 */
public interface BillingLogger {
    /**
     * Runs after the container's listener has already handled the click.
     */
    void onRowClicked();
}
