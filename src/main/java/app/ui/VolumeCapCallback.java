package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.Calendar;

import audio.AudioPlayer;
import app.remoteconfig.ConfigPrefs;
import strings.StringDecoder;

public final class VolumeCapCallback implements AudioPlayer.Listener {
   public final VolumeRestorer restorer;
   public final AudioPlayer.Listener listener;
   public final Context context;
   private static int cappedVolume = -1;

   public VolumeCapCallback(VolumeRestorer restorer, AudioPlayer.Listener callback, Context context) {
      this.restorer = restorer;
      this.listener = callback;
      this.context = context;
   }

   @Override
   public final void onStateChanged(boolean active) {
      AudioPlayer.Listener listener = this.listener;
      if (listener != null) {
         listener.onStateChanged(active);
      }
      if (active) {
         Context context = this.context;
         if (context != null) {
            String defaultValue = StringDecoder.decode("", "");
            String rejectValue = StringDecoder.decode("", "");
            String value = ConfigPrefs.getConfigString(StringDecoder.decode("", ""), defaultValue);
            if (TextUtils.equals(defaultValue, value) || !TextUtils.equals(rejectValue, value)) {
               try {
                  AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
                  int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                  int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                  if (VolumeRestorer.savedVolume == -1 || streamVolume != cappedVolume) {
                     VolumeRestorer.savedVolume = streamVolume;
                     cappedVolume = -1;
                  }
                  int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                  // Cap the media volume: a third from 9 to 20 o'clock, a tenth otherwise.
                  if (hour >= 9 && hour <= 20) {
                     int cap = (int) (maxVolume * 0.33);
                     if (streamVolume > cap) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cap, 0);
                        cappedVolume = cap;
                     }
                  } else {
                     int cap = (int) (maxVolume * 0.1);
                     if (streamVolume > cap) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cap, 0);
                        cappedVolume = cap;
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }
   }
}
