package app.ui;

import android.content.Context;
import android.os.PowerManager;

import strings.StringDecoder;

public final class BatteryOptimization {
   public static boolean isIgnoringOptimizations(Context context) {
      String packageName = context.getPackageName();
      PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder.decode("", ""));
      return powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName);
   }
}
