package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import adrequest.AdRequestList;

import app.remoteconfig.ConfigPrefs;

import strings.StringDecoder;

public class AdControllerBase {
    public int index = 0;
    public boolean enabled = false;
    public String placementId = "";

    public AdRequestList config;

    public final void recordShown(Context context) {
        if (!enabled) {
            return;
        }

        SharedPreferences prefs = ConfigPrefs.getPrefs(context);
        int currentCap = prefs.getInt(StringDecoder.decode("", ""), 0);

        ConfigPrefs.getPrefs(context).edit().putInt(StringDecoder.decode("", ""), currentCap + 1).apply();
    }

    public final boolean isCapped(Context context) {
        if (!enabled) {
            return false;
        }

        SharedPreferences prefs = ConfigPrefs.getPrefs(context);
        long time = prefs.getLong(StringDecoder.decode("", ""), 0L);
        long now = System.currentTimeMillis();
        Date lastDate = new Date();
        lastDate.setTime(time);
        String format1 = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(lastDate);
        Date nowDate = new Date();
        nowDate.setTime(now);
        String format2 = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(nowDate);
        // a new day resets the counter
        if (!format1.equals(format2)) {
            ConfigPrefs.getPrefs(context).edit().putInt(StringDecoder.decode("", ""), 0).apply();
            ConfigPrefs.getPrefs(context).edit().putLong(StringDecoder.decode("", ""), System.currentTimeMillis()).apply();
            return false;
        }

        int currentCap = prefs.getInt(StringDecoder.decode("", ""), 0);

        int maxCap = !TextUtils.isEmpty(placementId) ? ConfigPrefs.getIntValue(10, context, placementId, StringDecoder.decode("", "")) : ConfigPrefs.getIntValue(10, context, null, StringDecoder.decode("", ""));

        if (currentCap >= maxCap) {
            return true;
        }
        return false;
    }

    public final void checkConfig() {
        if (config != null && config.size() != 0) {
            config.getClass();
        }
    }
}
