/*
 * Recolors the toolbar of the finished drink screen through ToolbarUtils when run. Nothing happens
 * if DrinkFinishedFragment is no longer added or if FinishedBinding has no toolbar, so a run after
 * the fragment leaves has no effect.
 */
package app.drink.settings;

import androidx.appcompat.widget.Toolbar;

import binding.FinishedBinding;

import drinkcore.ToolbarUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarUpdateRunnable implements Runnable {

    public final DrinkFinishedFragment fragment;

    public final FinishedBinding binding;

    /**
     * The color value is forwarded as-is to ToolbarUtils.applyColor.
     */
    public final int color;

    public ToolbarUpdateRunnable(DrinkFinishedFragment drinkFinishedFragment, FinishedBinding finishedBinding, int color) {
        this.fragment = drinkFinishedFragment;
        this.binding = finishedBinding;
        this.color = color;
    }

    @Override
    public final void run() {
        kotlin.reflect.KProperty<Object>[] propertyDelegates = DrinkFinishedFragment.propertyDelegates;
        DrinkFinishedFragment drinkFinishedFragment = this.fragment;
        Intrinsics.checkNotNullParameter(drinkFinishedFragment, "this$0");
        FinishedBinding finishedBinding = this.binding;
        Intrinsics.checkNotNullParameter(finishedBinding, "$this_apply");
        // The attachment check comes before any use of the binding.
        if (drinkFinishedFragment.isAdded()) {
            Toolbar toolbar = finishedBinding.toolbar;
            if (toolbar != null) {
                ToolbarUtils.applyColor(toolbar, this.color);
            }
        }
    }
}
