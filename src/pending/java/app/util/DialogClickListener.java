package app.util;

import android.app.dly.DailyNewSettingActivity;
import android.content.DialogInterface;

import app.base.ToolbarActivity;

import ixbelia.absworkout.abexercises.abs.ui.activity.MyDailySettingActivity;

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
            activity.saveAndFinish();
            break;
         }
         default:
            MyDailySettingActivity.confirmSettings((MyDailySettingActivity) this.target);
      }
   }
}
