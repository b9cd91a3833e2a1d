package app.util;

import android.app.dly.DailyNewSettingActivity;
import android.content.DialogInterface;

import app.base.ToolbarActivity;

// Routes a dialog button click to the owning settings screen selected by clickId.
public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int clickId;
   public final ToolbarActivity target;

   public DialogClickListener(ToolbarActivity target, int clickId) {
      this.clickId = clickId;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.clickId) {
         case 0: {
            DailyNewSettingActivity activity = (DailyNewSettingActivity) this.target;
            activity.saveSettings();
            break;
         }
         default:
            // Leaves without saving through the base back handling (the settings copy MyDailySettingActivity waits; the route opens DailyNewSettingActivity).
            this.target.getOnBackPressedDispatcher().onBackPressed();
      }
   }
}
