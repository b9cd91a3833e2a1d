/*
 * Draws a single sparkle icon up and to the right of a star that is taken to be centered in the
 * view. onDraw starts the icon's bottom-left corner at the star's top-right corner, pulls it back
 * inside the view's right and top edges, and then moves it onto the diagonal through the view's
 * center. The star bitmap is decoded only to measure that offset and is never drawn here.
 */
package com.obrobex.rate.view;

import ixbelia.absworkout.abexercises.abs.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class StarShiningView extends View {

   public Bitmap shiningBitmap;

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.getWidth() > 0 && this.getHeight() > 0) {
         float centerX = (float)this.getWidth() / 2.0F;
         // These are the right edge and top edge of a star of that bitmap's size centered in the
         // view.
         float left = (float)this.starBitmap.getWidth() / 2.0F + centerX;
         float bottom = (float)this.getHeight() / 2.0F - (float)this.starBitmap.getHeight() / 2.0F;
         if (left + (float)this.shiningBitmap.getWidth() > (float)this.getWidth()) {
            left = (float)this.getWidth() - (float)this.shiningBitmap.getWidth();
         }

         // Raising bottom to the icon's height puts the icon's top edge at 0.
         if (bottom - (float)this.shiningBitmap.getHeight() < 0.0F) {
            bottom = (float)this.shiningBitmap.getHeight();
         }

         // Move the icon's bottom-left corner onto the up-right diagonal through the view's center
         if (left - (float)this.getWidth() / 2.0F > (float)this.getHeight() / 2.0F - bottom) {
            float halfWidth = (float)this.getWidth() / 2.0F;
            left = (float)this.getHeight() / 2.0F + halfWidth - bottom;
         } else {
            bottom = (float)this.getHeight() / 2.0F - (left - (float)this.getWidth() / 2.0F);
         }

         // drawBitmap takes the top edge, so the icon height is subtracted from bottom.
         canvas.drawBitmap(this.shiningBitmap, left, bottom - (float)this.shiningBitmap.getHeight(), this.paint);
      }
   }

   public StarShiningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initResources();
   }

   public StarShiningView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.initResources();
   }

   public StarShiningView(Context context) {
      super(context);
      this.initResources();
   }

   public final void initResources() {
      this.starBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.lib_rate_star);
      this.shiningBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.lib_rate_shining_right);
      this.paint = new Paint();
   }

   public void setRtl(boolean isRtl) {
   }

   public Bitmap starBitmap;
   public Paint paint;
}
