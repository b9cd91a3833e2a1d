/*
 * Sets a RestFragment's action-name text with an icon attached as a span on its last character.
 * When run while the fragment is added, it estimates how many characters fit on one line of the
 * view and may pad the text before its first space. It then loads the icon sized to an iconSize
 * square and sets the spannable on the view. Any exception is printed, and the view's text is left
 * unchanged.
 */
package app.bodyfat.guide;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import config.ActionConfig;
import strings.StringDecoder;
import androidx.core.content.ContextCompat;
import app.ui.WeakDrawableSpan;
import kotlin.text.StringsKt;

public final class IconTextTask implements Runnable {
   public final FragmentActivity context;
   public final RestFragment host;
   public final int iconRes;
   public final int iconSize;
   public final String text;

   public IconTextTask(RestFragment host, FragmentActivity context, String text, int iconRes, int iconSize) {
      this.host = host;
      this.context = context;
      this.text = text;
      this.iconRes = iconRes;
      this.iconSize = iconSize;
   }

   @Override
   public final void run() {
      RestFragment host = this.host;
      FragmentActivity context = this.context;
      String text = this.text;
      int iconRes = this.iconRes;
      int iconSize = this.iconSize;
      int state = RestFragment.DEFAULT_STATE;
      Intrinsics.checkNotNullParameter(host, StringDecoder.decode("Q2gRc3Mw", "FEWPLES3"));
      Intrinsics.checkNotNullParameter(context, StringDecoder.decode("E205YyNpF2lBeQ==", "ADjUS3lX"));
      Intrinsics.checkNotNullParameter(text, StringDecoder.decode("E3QVcANpFWxl", "sfun0RJO"));
      if (host.isAdded()) {
         try {
            float lineWidth;
            // If a layout exists, the measured width of the first laid-out line is used; otherwise
            // the fallback is 100 dp.
            if (host.actionNameView != null && host.actionNameView.getLayout() != null) {
               lineWidth = host.actionNameView.getLayout().getLineWidth(0);
            } else {
               lineWidth = (float)ActionConfig.dp2px(context, 100.0F);
            }

            // Estimate how many characters fit on one line
            int charsPerLine = (int)Math.floor(((float)host.actionNameView.getWidth() / (lineWidth / (float)(host.actionNameView.getLayout().getLineEnd(0) + 1))));
            // charsPerLine, computed above, is the view width divided by the average character
            // width of the first line. For example, a 600 px view whose first line is 300 px and
            // ends at offset 14 gives 300 / 15 = 20 px per character, so 30 characters per line.
            StringBuilder builder = new StringBuilder(text);
            // Padding is added only when the raw text is at least one line long but its trimmed
            // form still fits on one line. For example, with 30 per line, a 32-character text that
            // trims to 28 qualifies.
            if (charsPerLine <= text.length() && charsPerLine >= StringsKt.trim((CharSequence) text).toString().length()) {
               int spaceIndex = StringsKt.indexOf(StringsKt.trim((CharSequence) text).toString(), ' ', 0, false);
               // A text with no space is left unpadded. Otherwise three spaces are inserted at the
               // index of the first space in the trimmed text.
               if (spaceIndex != -1) {
                  builder.insert(spaceIndex, "   ");
               }

               Intrinsics.checkNotNullExpressionValue(builder, StringDecoder.decode("IwpMIHIgQSBHIHIgFyB2IEogUyByIEggioDhbDIpOSB4IEwgciBBIEcgciAXIHYgSiBTfQ==", "dg3ThGW3"));
            }

            Drawable drawable = ContextCompat.getDrawable(context, iconRes);
            // A missing drawable skips the bounds step but is still handed to the span.
            if (drawable != null) {
               drawable.setBounds(0, 0, iconSize, iconSize);
            }

            SpannableString spannable = new SpannableString(builder);
            int length = builder.length();
            // The span covers only the final character, from length - 1 to length, and flag 17 is
            // Spanned.SPAN_INCLUSIVE_EXCLUSIVE. An empty text gives a start of -1, which setSpan
            // rejects; the catch below handles it.
            spannable.setSpan(new WeakDrawableSpan(drawable), length - 1, length, 17);
            host.actionNameView.setText(spannable);
         } catch (Exception exception) {
            exception.printStackTrace();
         }
      }
   }
}
