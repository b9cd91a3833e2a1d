/*
 * Handles toolbar menu clicks on the weight record screen. For the reset-goal item it reads the
 * current goal weight and weight unit from the shared adapter in HealthDataHolder. It then builds
 * a WeightGoalDialog preloaded with those values and attaches a ResetGoalListener bound to the
 * same activity before showing it.
 */
package app.click;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.DailyHealthDataAdapter;

import app.ui.picker.WeightGoalDialog;

import health.HealthDataHolder;

import kotlin.jvm.internal.Intrinsics;

import ixbelia.absworkout.abexercises.abs.R;

public final class WeightResetListener implements Toolbar.OnMenuItemClickListener {
  public final WeightRecordActivity activity;

  public WeightResetListener(WeightRecordActivity weightRecordActivity) {
    this.activity = weightRecordActivity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    WeightRecordActivity weightRecordActivity = this.activity;
    // Other item ids skip the block, yet the method still returns true, so every menu click is
    // reported as handled.
    if (menuItem.getItemId() == R.id.action_reset_goal) {
      DailyHealthDataAdapter adapter = HealthDataHolder.dailyHealthDataAdapter;
      // The shared adapter must be set before any click. If it is not, this call throws
      // UninitializedPropertyAccessException naming the field, so the throw after it is never
      // reached.
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("dailyHealthDataAdapter");
        throw null;
      }
      double goalWeight = adapter.getGoalWeight();
      // The holder is read again instead of reusing adapter, so the same null check repeats here
      // for the weight unit.
      DailyHealthDataAdapter adapter2 = HealthDataHolder.dailyHealthDataAdapter;
      if (adapter2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("dailyHealthDataAdapter");
        throw null;
      }
      int weightUnit = adapter2.getWeightUnit();
      WeightGoalDialog weightGoalDialog = new WeightGoalDialog(weightRecordActivity, goalWeight, weightUnit);
      // The listener is assigned before show, so it is already in place for anything the dialog
      // reports back.
      weightGoalDialog.listener = new com.zaldadex.daily.detail.weight.ResetGoalListener(weightRecordActivity);
      weightGoalDialog.show();
    }
    return true;
  }
}
