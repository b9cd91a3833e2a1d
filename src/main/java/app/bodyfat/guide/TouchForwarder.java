/*
 * Passes every touch on the listened view to the pager held in a PagerBinding, and returns the
 * pager's result as whether the touch was consumed.
 */
package app.bodyfat.guide;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.binding.PagerBinding;
import strings.StringDecoder;

public final class TouchForwarder implements View.OnTouchListener {
   public final PagerBinding container;

   public TouchForwarder(PagerBinding container) {
      this.container = container;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      Intrinsics.checkNotNullParameter(this.container, StringDecoder.decode("E3QSaSFfU3A4bHk=", "dB7zR2KT"));
      // When the pager does not consume the event, returning false lets the touched view handle it
      // normally.
      return this.container.pager.dispatchTouchEvent(event);
   }
}
