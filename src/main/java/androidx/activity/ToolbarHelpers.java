package androidx.activity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar helpers that R8 merged under androidx.activity: only the member the app calls.
 */
public final class ToolbarHelpers {

    /**
     * Private, so the class is never instantiated; only its static method is used.
     */
    private ToolbarHelpers() {
    }

    /** Keeps the toolbar below the status bar, as a screen's own toolbar is kept. */
    public static void applyToolbar(@NonNull Toolbar toolbar) {
        // true picks the top margin, not the top padding.
        d0_2.e0(toolbar, true);
    }
}
