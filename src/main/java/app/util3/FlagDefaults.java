/*
 * Holds a zero default flag value and turns null or empty strings into null, returning any other
 * string unchanged.
 */
package app.util3;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class FlagDefaults {
   public static final int defaultFlags;

   static {
      defaultFlags = 0;
      Pattern.compile("\\$\\{(.*?)\\}");
   }

   public static String nullIfEmpty(String value) {
      boolean empty = TextUtils.isEmpty(value);
      return empty?null:value;
   }
}
