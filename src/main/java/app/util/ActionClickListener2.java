package app.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.bodyfat.guide.DoActionFragment;
import ixbelia.absworkout.abexercises.abs.ui.activity.PauseActivity;
import ixbelia.absworkout.abexercises.abs.ui.activity.SoundSettingActivity;
import support.util.ExtraPair;
import util.AppUtils;

// Routes a click to the owning screen selected by clickId; 4: the pause screen's restart button goes back to the
// exercise (the pause screen's resume answer); 7: the do-action screen's more icon opens the sound settings.
public final class ActionClickListener2 implements View.OnClickListener {
   public final int clickId;
   public final Object target;

   public ActionClickListener2(Object target, int clickId) {
      this.clickId = clickId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Id 4 treats target as a PauseActivity; every other id treats it as a DoActionFragment.
      if (this.clickId == 4) {
         ((PauseActivity)this.target).close(PauseActivity.RESULT_RESUME);
         return;
      }
      DoActionFragment fragment = (DoActionFragment)this.target;
      FragmentActivity activity = fragment.getActivity();
      // A detached fragment has no activity, and the click is dropped.
      if (activity != null) {
         AppUtils.startActivity(activity, SoundSettingActivity.class, new ExtraPair[0]);
      }
   }
}
