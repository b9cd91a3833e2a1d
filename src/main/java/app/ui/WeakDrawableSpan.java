package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class WeakDrawableSpan extends ImageSpan {
   public WeakReference<Drawable> drawableRef;

   public WeakDrawableSpan(Drawable drawable) {
      super(drawable, 1);
   }

   public WeakDrawableSpan(Drawable drawable, int verticalAlignment) {
      super(drawable, verticalAlignment);
   }

   @Override
   public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
         Paint paint) {
      WeakReference<Drawable> reference = this.drawableRef;
      Drawable drawable;
      if (reference != null) {
         drawable = reference.get();
      } else {
         drawable = null;
      }
      if (drawable == null) {
         drawable = getDrawable();
         this.drawableRef = new WeakReference<>(drawable);
      }
      canvas.save();
      Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
      int descent = fontMetricsInt.descent;
      // Center the drawable vertically on the text line.
      canvas.translate(x,
            y + descent - (descent - fontMetricsInt.ascent) / 2
            - (drawable.getBounds().bottom - drawable.getBounds().top) / 2);
      drawable.draw(canvas);
      canvas.restore();
   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
      Rect bounds = getDrawable().getBounds();
      if (fontMetrics != null) {
         Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
         int descent = fontMetricsInt.descent;
         int ascent = fontMetricsInt.ascent;
         int height = bounds.bottom - bounds.top;
         int center = (descent - ascent) / 2 + ascent;
         int halfHeight = height / 2;
         fontMetrics.top = fontMetrics.ascent = center - halfHeight;
         fontMetrics.descent = fontMetrics.bottom = center + halfHeight;
      }
      return bounds.right;
   }
}
