/*
 * Shows or hides a RestFragment's tip view when run. Mode 1 makes the tip visible above its final
 * spot and animates it into place; any other mode sets it to GONE. Nothing happens if the fragment
 * is no longer added or has no activity.
 */
package app.bodyfat.guide;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import config.ActionConfig;
import strings.StringDecoder;

public final class TipAnimator implements Runnable {
   public final RestFragment host;
   public final int mode;

   public TipAnimator(RestFragment host, int mode) {
      this.host = host;
      this.mode = mode;
   }

   @Override
   public final void run() {
      int state = RestFragment.DEFAULT_STATE;
      Intrinsics.checkNotNullParameter(this.host, StringDecoder.decode("P2gAc0ow", "rqKinZ4O"));
      if (this.host.isAdded()) {
         FragmentActivity activity = this.host.getActivity();
         if (activity != null) {
            RestFragment fragment = this.host;
            if (this.mode == 1) {
               // Start just above the screen, then slide down into place
               float startY = (float)(-ActionConfig.dp2px(activity, 36.0F) - fragment.tipView.getHeight());
               // setY sets an absolute position, while the animation targets translationY 0, so
               // the slide ends at the view's laid-out position. For example, a 50 px tip with 36
               // dp = 72 px starts at -122.
               fragment.tipView.setY(startY);
               fragment.tipView.setVisibility(View.VISIBLE);
               // The slide lasts 600 ms.
               ViewPropertyAnimator animator = fragment.tipView.animate().translationY(0.0F).setDuration(600L);
               animator.start();
            } else {
               // Any mode other than 1 hides the tip without animation.
               fragment.tipView.setVisibility(View.GONE);
            }
         }
      }
   }
}
