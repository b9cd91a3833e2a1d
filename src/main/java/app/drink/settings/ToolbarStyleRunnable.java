/*
 * Applies the stored color to the header toolbar of the locked drink screen through ToolbarUtils
 * when run. The fragment must still be added and the binding must hold a header; otherwise the run
 * returns without any change.
 */
package app.drink.settings;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ToolbarHeaderBinding;

import drinkcore.ToolbarUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarStyleRunnable implements Runnable {

    public final DrinkLockedFragment fragment;

    public final ToolbarHeaderBinding binding;

    /**
     * The color value is handed as-is to ToolbarUtils.applyColor.
     */
    public final int color;

    public ToolbarStyleRunnable(DrinkLockedFragment toolbarFragment, ToolbarHeaderBinding toolbarBinding, int color) {
        this.fragment = toolbarFragment;
        this.binding = toolbarBinding;
        this.color = color;
    }

    @Override
    public final void run() {
        DrinkLockedFragment.Companion companion = DrinkLockedFragment.Companion;
        DrinkLockedFragment toolbarFragment = this.fragment;
        Intrinsics.checkNotNullParameter(toolbarFragment, "this$0");
        ToolbarHeaderBinding toolbarBinding = this.binding;
        Intrinsics.checkNotNullParameter(toolbarBinding, "$this_apply");
        // A detached fragment skips the toolbar entirely.
        if (toolbarFragment.isAdded()) {
            Toolbar toolbar = toolbarBinding.header;
            if (toolbar != null) {
                ToolbarUtils.applyColor(toolbar, this.color);
            }
        }
    }
}
