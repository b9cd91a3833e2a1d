/*
 * Applies a style to one range of a RestFragment's TextView when run. It calls
 * SpanUtils.applyStyle with the stored start and end and a style argument of 1, but only while the
 * fragment is still added.
 */
package app.bodyfat.guide;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;
import styling.SpanUtils;

public final class TextStyleTask implements Runnable {
   public final RestFragment host;
   public final int end;
   public final int start;
   public final TextView view;

   public TextStyleTask(RestFragment host, TextView view, int start, int end) {
      this.host = host;
      this.view = view;
      this.start = start;
      this.end = end;
   }

   @Override
   public final void run() {
      Fragment host = this.host;
      TextView view = this.view;
      int start = this.start;
      int end = this.end;
      int state = RestFragment.DEFAULT_STATE;
      Intrinsics.checkNotNullParameter(host, StringDecoder.decode("Q2gRc3Mw", "nG0lIZQ9"));
      Intrinsics.checkNotNullParameter(view, StringDecoder.decode("E3QQaSRfE2VGZUxBMnQiUwd6ZQ==", "adv6Badq"));
      // A task run after the fragment has detached does nothing.
      if (host.isAdded()) {
         try {
            SpanUtils.applyStyle(view, start, end, 1);
         } catch (Exception exception) {
            exception.printStackTrace();
         }
      }
   }
}
