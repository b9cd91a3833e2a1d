package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaldadex.workout.framework.data.WorkoutSp;

import workout.config.WorkoutPrefs;
import fallback.FallbackAction;
import app.pedometer.PrefUtils;
import app.remoteconfig.ConfigPrefs;
import strings.StringDecoder;

public final class PromptGate {
   public static final String ACTIVITY_PROMPT_KEY;
   public static final String CONTEXT_PROMPT_KEY;
   public static final String CONFIG_KEY;

   static {
      StringDecoder.decode("", "");
      ACTIVITY_PROMPT_KEY = StringDecoder.decode("", "");
      CONTEXT_PROMPT_KEY = StringDecoder.decode("", "");
      CONFIG_KEY = StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
   }

   // Enabled unless the remote value equals the rejecting value.
   public static boolean isConfigEnabled() {
      String acceptValue = StringDecoder.decode("", "");
      String rejectValue = StringDecoder.decode("", "");
      String value = ConfigPrefs.getConfigString(CONFIG_KEY, acceptValue);
      if (TextUtils.equals(acceptValue, value)) {
         return true;
      }
      return !TextUtils.equals(rejectValue, value);
   }

   public static boolean isActivityPromptEnabled(Activity activity) {
      // A local override takes precedence over the remote value.
      if (PrefUtils.getBoolean(activity, StringDecoder.decode("", ""), false)) {
         return PrefUtils.getBoolean(activity, StringDecoder.decode("", ""), false);
      }
      String acceptValue = StringDecoder.decode("", "");
      String rejectValue = StringDecoder.decode("", "");
      String value = ConfigPrefs.getConfigString(ACTIVITY_PROMPT_KEY, acceptValue);
      if (TextUtils.equals(acceptValue, value)) {
         return true;
      }
      return !TextUtils.equals(rejectValue, value);
   }

   public static boolean isContextPromptEnabled(Context context) {
      String overrideKey = StringDecoder.decode("", "");
      boolean enabled = false;
      // A local override takes precedence over the remote value.
      if (PrefUtils.getBoolean(context, overrideKey, false)) {
         boolean overrideEnabled = PrefUtils.getBoolean(context, StringDecoder.decode("", ""), true);
         if (!overrideEnabled) {
            WorkoutSp instance = WorkoutSp.INSTANCE;
            if (instance.getPedometerEnabled()) {
               FallbackAction.perform(context);
            }
         }
         return overrideEnabled;
      }
      String acceptValue = StringDecoder.decode("", "");
      String rejectValue = StringDecoder.decode("", "");
      String value = ConfigPrefs.getConfigString(CONTEXT_PROMPT_KEY, acceptValue);
      if (TextUtils.equals(acceptValue, value)) {
         WorkoutPrefs instance = WorkoutPrefs.INSTANCE;
         instance.setLegacyMode(true);
         enabled = true;
      } else if (!TextUtils.equals(rejectValue, value)) {
         enabled = true;
      }
      if (!enabled) {
         WorkoutSp instance = WorkoutSp.INSTANCE;
         if (instance.getPedometerEnabled()) {
            FallbackAction.perform(context);
         }
      }
      return enabled;
   }

   /** The step counter's gate as its callers name it: isContextPromptEnabled, stopping the counter when it is off. */
   public static boolean checkAndApplyPrompt(Context context) {
      return isContextPromptEnabled(context);
   }

   /** The activity gate as its callers name it: isActivityPromptEnabled. */
   public static boolean shouldShowPrompt(Activity activity) {
      return isActivityPromptEnabled(activity);
   }
}
