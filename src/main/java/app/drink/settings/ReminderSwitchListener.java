/*
 * Stores the further-reminder switch state in DrinkPrefs on every change and passes it to d0_2.W
 * as "True" or "False" under the key drink_set_further_reminder. Unlike the start-time callback,
 * it makes no WaterPlan reminder call.
 */
package app.drink.settings;

import android.widget.CompoundButton;

import androidx.activity.d0_2;

import prefs.DrinkPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final DrinkSettingFragment fragment;

    public ReminderSwitchListener(DrinkSettingFragment drinkSettingFragment) {
        this.fragment = drinkSettingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int initMarker = DrinkSettingFragment.initMarker;
        DrinkSettingFragment drinkSettingFragment = this.fragment;
        Intrinsics.checkNotNullParameter(drinkSettingFragment, "this$0");
        DrinkPrefs prefs = DrinkPrefs.INSTANCE;
        prefs.getClass();
        prefs.setReminderEnabled(isChecked);
        d0_2.W(drinkSettingFragment._mActivity, "drink_set_further_reminder", isChecked ? "True" : "False");
    }
}
