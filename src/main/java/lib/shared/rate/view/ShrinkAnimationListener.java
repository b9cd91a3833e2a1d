package lib.shared.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obrobex.rate.view.StarCheckView;

/** Clears the star's shrink animator when it ends, so that onDraw stops drawing that stage. */
public class ShrinkAnimationListener extends AnimatorListenerAdapter {

   public final StarCheckView view;

   public ShrinkAnimationListener(StarCheckView view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Clears the field only if it still holds this animator, so a newer shrink is kept.
      if (this.view.shrinkAnimator == animation) {
         this.view.shrinkAnimator = null;
      }
      // Redraws so the ended stage disappears.
      this.view.invalidate();
   }
}
