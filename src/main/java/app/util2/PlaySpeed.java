package app.util2;

/**
 * Debug switch of the exercise player (DebugActivity): whether the action tip is shown.
 */
public final class PlaySpeed {
    public static boolean showActionTip;

    private PlaySpeed() {
    }
}
