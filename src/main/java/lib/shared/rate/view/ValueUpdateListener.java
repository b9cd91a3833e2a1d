package lib.shared.rate.view;

import android.animation.ValueAnimator;

import com.obrobex.rate.view.StarCheckView;

/** Redraws the star on each frame of its scale animation. */
public class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

   public final StarCheckView view;

   public ValueUpdateListener(StarCheckView view) {
      this.view = view;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      // onDraw reads the animator's current value, so each frame needs a redraw.
      this.view.invalidate();
   }
}
