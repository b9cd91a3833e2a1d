/*
 * Draws a rating star that switches between an outline bitmap and a filled bitmap, with an
 * optional check animation. animateCheck either starts three animators together or cancels and
 * clears them. onDraw reads whichever animators are non-null to layer a radial glow, a shrinking
 * outline star and a growing filled star around the view's center. The animator fields are the
 * only state shared between the two methods, so a null field means that layer is drawn statically
 * or not at all. Every constructor runs initResources, which prepares the bitmaps and paints that
 * drawing needs.
 */
package com.obrobex.rate.view;

import ixbelia.absworkout.abexercises.abs.R;
import lib.shared.rate.view.AnimationStartListener;
import lib.shared.rate.view.GlowAnimationListener;
import lib.shared.rate.view.ShrinkAnimationListener;
import lib.shared.rate.view.ValueUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

public class StarCheckView extends View {

   public Bitmap starBitmap;
   public Bitmap starOnBitmap;
   public Paint bitmapPaint;
   public Paint glowPaint;
   public ValueAnimator scaleAnimator;
   public ValueAnimator shrinkAnimator;
   public ValueAnimator glowAnimator;
   /**
    * Decides whether onDraw paints the filled star on top of the outline star.
    */
   public boolean checked = false;

   public StarCheckView.OnAnimationEndListener animationEndListener;

   /**
    * Applies the state with no animation, which cancels any running animators and requests a
    * redraw.
    */
   public void setCheck(boolean check) {
      this.animateCheck(check, false);
   }

   public void setPosition(int position) {
   }

   public void setOnAnimationEnd(@Nullable StarCheckView.OnAnimationEndListener listener) {
      this.animationEndListener = listener;
   }

   /**
    * When check and animate are both true, three animators start at once: the filled star grows
    * from 0.4 to 1.0 over 1200 ms, the outline star shrinks from 1.0 to 0.4 over 400 ms, and the
    * glow widens from 0.4 to 1.2 over 1200 ms. Any other input cancels and nulls all three.
    */
   public void animateCheck(boolean check, boolean animate) {
      this.checked = check;
      if (check && animate) {
         this.scaleAnimator = ValueAnimator.ofFloat(0.4F, 1.0F);
         this.scaleAnimator.addUpdateListener(new ValueUpdateListener(this));
         this.scaleAnimator.setDuration(1200L);
         this.scaleAnimator.addListener(new AnimationStartListener(this));
         // Overshoot tension 2.0 lets the value pass 1.0 before it settles, so the alpha derived
         // from it in onDraw can exceed 255.
         this.scaleAnimator.setInterpolator(new OvershootInterpolator(2.0F));
         this.scaleAnimator.start();
         this.shrinkAnimator = ValueAnimator.ofFloat(1.0F, 0.4F);
         this.shrinkAnimator.setDuration(400L);
         this.shrinkAnimator.addListener(new ShrinkAnimationListener(this));
         this.shrinkAnimator.setInterpolator(new OvershootInterpolator(2.0F));
         this.shrinkAnimator.start();
         this.glowAnimator = ValueAnimator.ofFloat(0.4F, 1.2F);
         this.glowAnimator.setDuration(1200L);
         this.glowAnimator.addListener(new GlowAnimationListener(this));
         this.glowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
         this.glowAnimator.start();
      } else {
         // Nulling each field matters because onDraw treats any non-null animator as an active
         // layer.
         ValueAnimator animator = this.scaleAnimator;
         if (animator != null) {
            animator.cancel();
            this.scaleAnimator = null;
         }

         animator = this.shrinkAnimator;
         if (animator != null) {
            animator.cancel();
            this.shrinkAnimator = null;
         }

         animator = this.glowAnimator;
         if (animator != null) {
            animator.cancel();
            this.glowAnimator = null;
         }

         this.postInvalidate();
      }

   }

   public final void drawStar(Canvas canvas, Bitmap bitmap, int alpha) {
      if (bitmap != null && canvas != null) {
         // Only the upper bound is clamped, so an overshooting scale such as 1.1 × 255 = 280 is
         // drawn at 255.
         int validA = alpha > 255 ? 255 : alpha;
         // Integer centering: a 100 px wide view with a 60 px bitmap gives left = 20.
         int left = (this.getWidth() - bitmap.getWidth()) / 2;
         int top = (this.getHeight() - bitmap.getHeight()) / 2;
         this.bitmapPaint.setAlpha(validA);
         canvas.drawBitmap(bitmap, (float)left, (float)top, this.bitmapPaint);
      }

   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.getWidth() > 0 && this.getHeight() > 0) {
         float centerX = (float)(this.getWidth() / 2);
         float centerY = (float)(this.getHeight() / 2);
         ValueAnimator animator = this.glowAnimator;
         float circleScale;
         if (animator != null) {
            circleScale = (Float) animator.getAnimatedValue();
            // The radius is half the shorter side times the scale, so a 200×100 view at scale 0.8
            // gives 50 × 0.8 = 40.
            float circleR = (this.getWidth() > this.getHeight() ? this.getHeight() / 2 : this.getWidth() / 2) * circleScale;
            // The glow fades as it widens: scale 0.6 gives (int)(0.5 × 255) = 127, doubled to 254,
            // and scale 1.2 gives 0.
            int alpha = (int)((1.2F - circleScale) / 1.2F * 255.0F) * 2;
            this.glowPaint.setAlpha(alpha);
            this.glowPaint.setShader(new RadialGradient(centerX, centerY, circleR, new int[]{0x66FFDA21, 0x66FFDA21, 0xCCFFDA21}, null, Shader.TileMode.CLAMP));
            canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), circleR, this.glowPaint);
         }

         animator = this.shrinkAnimator;
         int starAlpha;
         int checkedAlpha = 255;
         boolean saved;
         if (animator != null) {
            circleScale = (Float) animator.getAnimatedValue();
            // At scale 0.4 the outline star is drawn at 40% size with alpha 102.
            starAlpha = (int)(circleScale * 255);
            // Saving and restoring confines this scale to the outline star, so it does not
            // compound with the filled star's scale.
            canvas.save();
            canvas.scale(circleScale, circleScale, centerX, centerY);
            saved = true;
         } else {
            starAlpha = 255;
            saved = false;
         }

         this.drawStar(canvas, this.starBitmap, starAlpha);
         if (saved) {
            canvas.restore();
         }

         animator = this.scaleAnimator;
         if (animator != null) {
            circleScale = (Float) animator.getAnimatedValue();
            checkedAlpha = (int)(circleScale * 255);
            // This scale is not restored, so it reaches only the filled star, which is the last
            // thing drawn in this method.
            canvas.scale(circleScale, circleScale, centerX, centerY);
         }

         // An unchecked view shows just the outline star.
         if (this.checked) {
            this.drawStar(canvas, this.starOnBitmap, checkedAlpha);
         }
      }

   }

   public StarCheckView(Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initResources();
   }

   public StarCheckView(Context context,
                        @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.initResources();
   }

   public StarCheckView(Context context) {
      super(context);
      this.initResources();
   }

   /**
    * onDraw replaces glowPaint's alpha and shader on every frame, so only antialiasing and style
    * are fixed here.
    */
   public final void initResources() {
      this.starBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.lib_rate_star);
      this.starOnBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.lib_rate_star_on);
      this.bitmapPaint = new Paint();
      this.glowPaint = new Paint();
      this.glowPaint.setAntiAlias(true);
      this.glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
   }

   public interface OnAnimationEndListener {
   }
}
