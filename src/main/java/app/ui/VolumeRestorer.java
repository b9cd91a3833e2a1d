package app.ui;

import android.content.Context;
import android.media.AudioManager;

import strings.StringDecoder;

public final class VolumeRestorer {
   // Media volume saved before it was capped; -1 when nothing is saved.
   public static int savedVolume = -1;

   public static void restore(Context context) {
      if (context == null) {
         return;
      }
      try {
         AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
         int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
         int saved = savedVolume;
         if (saved != -1 && saved != streamVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, saved, 0);
         }
         savedVolume = -1;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
