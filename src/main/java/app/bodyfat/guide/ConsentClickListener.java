/*
 * Opens a consent dialog on click. It takes the owning fragment's current activity and the
 * ConstraintLayout given at construction, pairs them with the shared UnitSupplier instance as the
 * success callback, and hands the resulting ConsentDialog to DialogLauncher to be shown.
 */
package app.bodyfat.guide;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import consent.ConsentDialog;
import strings.StringDecoder;
import prompt.DialogLauncher;
import app.notification.permission.UnitSupplier;

public final class ConsentClickListener implements View.OnClickListener {
   public final DailyHomeFragment owner;
   public final ConstraintLayout layout;

   public ConsentClickListener(DailyHomeFragment owner, ConstraintLayout layout) {
      this.owner = owner;
      this.layout = layout;
   }

   @Override
   public final void onClick(View view) {
      DailyHomeFragment owner = this.owner;
      ConstraintLayout layout = this.layout;
      DailyHomeFragment.Companion companion = DailyHomeFragment.Companion;
      Intrinsics.checkNotNullParameter(owner, StringDecoder.decode("PWgac0sw", "JUIsotqC"));
      // The activity is read at click time, not at construction. If the fragment has detached,
      // this is null and the checkNotNullParameter call below throws.
      Activity activity = owner.getActivity();
      Intrinsics.checkNotNullExpressionValue(layout, StringDecoder.decode("UWkMUDJyDGlGc1FvKVQkcC1hGmQ=", "5f7aJSTb"));
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Every click passes the same single UnitSupplier instance as its success callback, not a
      // new object.
      UnitSupplier onSuccess = UnitSupplier.INSTANCE;
      Intrinsics.checkNotNullParameter(onSuccess, "success");
      DialogLauncher.show(activity, new ConsentDialog(activity, layout, onSuccess));
   }
}
