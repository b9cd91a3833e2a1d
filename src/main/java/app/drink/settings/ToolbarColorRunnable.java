/*
 * When run, colors the top toolbar of the drink unlock screen through ToolbarUtils. It does
 * nothing once the fragment is no longer added or when the binding has no toolbar, so a run after
 * the fragment leaves changes nothing.
 */
package app.drink.settings;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.WaterPlanBinding;

import drinkcore.ToolbarUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarColorRunnable implements Runnable {

    public final DrinkUnlockFragment fragment;

    public final WaterPlanBinding binding;

    /**
     * The color value is passed unchanged to ToolbarUtils.applyColor.
     */
    public final int color;

    public ToolbarColorRunnable(DrinkUnlockFragment touchFragment, WaterPlanBinding settingBinding, int color) {
        this.fragment = touchFragment;
        this.binding = settingBinding;
        this.color = color;
    }

    @Override
    public final void run() {
        DrinkUnlockFragment.Companion companion = DrinkUnlockFragment.Companion;
        DrinkUnlockFragment touchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(touchFragment, "this$0");
        WaterPlanBinding settingBinding = this.binding;
        Intrinsics.checkNotNullParameter(settingBinding, "$this_apply");
        // The isAdded check comes first, so the binding is not used after the fragment is removed.
        if (touchFragment.isAdded()) {
            Toolbar toolbar = settingBinding.topBar;
            if (toolbar != null) {
                ToolbarUtils.applyColor(toolbar, this.color);
            }
        }
    }
}
