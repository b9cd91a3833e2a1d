package app.drink.settings;

import androidx.appcompat.widget.Toolbar;

import binding.SettingBinding;

import drinkcore.ToolbarUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a color to the settings toolbar when posted, after the view may have changed.
 */
public final class ToolbarColorRunnable implements Runnable {

    public final TouchFragment fragment;

    public final SettingBinding binding;

    public final int color;

    public ToolbarColorRunnable(TouchFragment touchFragment, SettingBinding settingBinding, int color) {
        this.fragment = touchFragment;
        this.binding = settingBinding;
        this.color = color;
    }

    @Override
    public final void run() {
        TouchFragment.Companion companion = TouchFragment.companion;
        TouchFragment touchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(touchFragment, "this$0");
        SettingBinding settingBinding = this.binding;
        Intrinsics.checkNotNullParameter(settingBinding, "$this_apply");
        // The color is applied only while P() returns true, and only if the binding has a toolbar.
        if (touchFragment.isAdded()) {
            Toolbar toolbar = settingBinding.toolbar;
            if (toolbar != null) {
                ToolbarUtils.applyColor(toolbar, this.color);
            }
        }
    }
}
