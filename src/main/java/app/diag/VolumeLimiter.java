package app.diag;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;
import app.remoteconfig.ConfigPrefs;
import strings.StringDecoder;

public final class VolumeLimiter {
    public static VolumeLimiter instance;
    public int savedVolume = -1;
    public int quietStartHour = 9;
    public int quietEndHour = 21;
    public int windowVolumePercent = 30;

    public int outsideVolumePercent = 10;
    public int loweredVolume = -1;

    public static synchronized VolumeLimiter getInstance() {
        if (instance == null) {
            instance = new VolumeLimiter();
        }
        return instance;
    }

    /** Whether ads must stay muted (ads2.LoadTask's name for isMusicPlaying). */
    public static boolean isLimited(Context context) {
        return isMusicPlaying(context);
    }

    public static boolean isMusicPlaying(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
            return audioManager.isMusicActive();
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public final boolean loadConfig() {
        try {
            String config = ConfigPrefs.getConfigString(StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(config)) {
                JSONObject configJson = new JSONObject(config);
                if (configJson.optInt(StringDecoder.decode("", ""), 1) != 1) {
                    return false;
                }
                this.quietStartHour = configJson.optInt(StringDecoder.decode("", ""), 9);
                this.quietEndHour = configJson.optInt(StringDecoder.decode("", ""), 21);
                this.windowVolumePercent = configJson.optInt(StringDecoder.decode("", ""), 30);
                this.outsideVolumePercent = configJson.optInt(StringDecoder.decode("", ""), 10);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public final void lowerVolume(Context context) {
        if (!loadConfig()) {
            return;
        }
        if (ConfigPrefs.getIntValue(0, context, null, StringDecoder.decode("", "")) == 1) {
            return;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
            if (audioManager.isMusicActive()) {
                return;
            }
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            int streamVolume = audioManager.getStreamVolume(3);
            AppLogger.getInstance().debug(StringDecoder.decode("", "") + streamMaxVolume + StringDecoder.decode("", "") + streamVolume);
            int hour = Calendar.getInstance().get(11);
            int targetVolume = (int) (streamMaxVolume * ((hour < this.quietStartHour || hour >= this.quietEndHour) ? this.outsideVolumePercent : this.windowVolumePercent) / 100.0f);
            if (streamVolume <= targetVolume) {
                return;
            }
            this.savedVolume = streamVolume;
            this.loweredVolume = targetVolume;
            audioManager.setStreamVolume(3, targetVolume, 0);
            AppLogger.getInstance().debug(StringDecoder.decode("", "") + this.loweredVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Puts the saved volume back only if nobody changed it since it was lowered.
    public final void restoreVolume(Context context) {
        if (!loadConfig()) {
            return;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
            int streamVolume = audioManager.getStreamVolume(3);
            if (this.savedVolume != -1 && this.savedVolume != streamVolume && this.loweredVolume == streamVolume) {
                audioManager.setStreamVolume(3, this.savedVolume, 0);
                AppLogger.getInstance().debug(StringDecoder.decode("", "") + this.savedVolume);
            }
            this.savedVolume = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
