/*
 * Applies a start time picked in a time dialog to a DrinkSettingFragment. It sets the fragment's
 * hour and minute, stores both in DrinkPrefs, refreshes the reminder hours and passes the time
 * text to d0_2.W. The target must be a DrinkSettingFragment, or the cast throws.
 */
package app.drink.settings;

import androidx.activity.d0_2;

import dialogs.TimePickerDialog2;

import app.waterplan.WaterPlan;

import prefs.DrinkPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectBoundCallback implements TimePickerDialog2.TimeSetListener {

    public final Object target;

    public ObjectBoundCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        DrinkSettingFragment drinkSettingFragment = (DrinkSettingFragment) this.target;
        int initMarker = DrinkSettingFragment.initMarker;
        Intrinsics.checkNotNullParameter(drinkSettingFragment, "this$0");
        drinkSettingFragment.startHour = hour;
        drinkSettingFragment.startMinute = minute;
        DrinkPrefs prefs = DrinkPrefs.INSTANCE;
        prefs.getClass();
        prefs.setStartHour(hour);
        // The minute is read back from the field just set, so it equals the picked minute.
        int startMinute = drinkSettingFragment.startMinute;
        prefs.setStartMinute(startMinute);
        drinkSettingFragment.updateReminderHours();
        // The stored start time changed, so the drink reminder is rescheduled from it.
        WaterPlan.get(drinkSettingFragment.requireActivity()).reminder().update();
        // Neither part is zero-padded: hour 7 and minute 5 give "7:5", while 21 and 30 give
        // "21:30".
        StringBuilder sb = new StringBuilder();
        sb.append(drinkSettingFragment.startHour);
        sb.append(':');
        sb.append(drinkSettingFragment.startMinute);
        d0_2.W(drinkSettingFragment._mActivity, "drink_set_start", sb.toString());
    }
}
