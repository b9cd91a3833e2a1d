package app.util2;

/**
 * Debug switch of the exercise player (DebugActivity): whether the action tip is shown.
 */
public final class PlaySpeed {
    public static boolean showActionTip;

    private PlaySpeed() {
    }

    /**
     * Opens the app's notification settings, where the user turns notifications on when the
     * system prompt can't ask (PermissionActionHandler: before API 33, or after a denial).
     */
    public static void handle(android.app.Activity activity) {
        // From API 26 the app's own notification page exists and takes the package as an extra.
        android.content.Intent intent = new android.content.Intent(android.os.Build.VERSION.SDK_INT >= 26
                ? android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                : android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // Before API 26 the app details page is found through a package: URI instead.
        intent.setData(android.os.Build.VERSION.SDK_INT >= 26 ? null : android.net.Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
