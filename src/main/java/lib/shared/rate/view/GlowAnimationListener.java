package lib.shared.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obrobex.rate.view.StarCheckView;

/** Clears the star's glow animator when it ends, so that onDraw stops drawing that stage. */
public class GlowAnimationListener extends AnimatorListenerAdapter {

   public final StarCheckView view;

   public GlowAnimationListener(StarCheckView view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Clears the field only if it still holds this animator, so a newer glow is kept.
      if (this.view.glowAnimator == animation) {
         this.view.glowAnimator = null;
      }
      this.view.invalidate();
   }
}
