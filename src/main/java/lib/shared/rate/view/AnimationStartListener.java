package lib.shared.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obrobex.rate.view.StarCheckView;

/** Clears the star's scale animator when it ends, so that onDraw stops drawing that stage. */
public class AnimationStartListener extends AnimatorListenerAdapter {

   public final StarCheckView view;

   public AnimationStartListener(StarCheckView view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Clears the field only if it still holds this animator, so a newer animator started since
      // is kept.
      if (this.view.scaleAnimator == animation) {
         this.view.scaleAnimator = null;
      }
      // Redraws so the ended stage disappears.
      this.view.invalidate();
   }
}
