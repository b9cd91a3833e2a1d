package app.remoteconfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.c0_2;

import app.pedometer.Analytics;

import debug.DebugFlags;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class FlagCache {
    public static FlagCache instance;
    public int firstFlag = -1;
    public int secondFlag = -1;
    public int thirdFlag = -1;
    public int fourthFlag = -1;
    public int fifthFlag = -1;
    public boolean defaultEnabled = true;

    public static synchronized FlagCache getInstance() {
        if (instance == null) {
            instance = new FlagCache();
        }
        return instance;
    }

    public static void sendEvent(Context context, String str, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            if (DebugFlags.enabled) {
                Log.e(StringDecoder.decode("", ""), c0_2.h(str).append(StringDecoder.decode("", "")).append(str2).toString());
            }
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), str2);
            bundle.putString(str2, str);
            Analytics.logEvent(context, StringDecoder.decode("", ""), bundle);
        }
    }

    public final void loadFlags() {
        int defaultValue = this.defaultEnabled ? 1 : 0;
        this.firstFlag = defaultValue;
        this.secondFlag = defaultValue;
        this.thirdFlag = defaultValue;
        this.fourthFlag = 1;
        this.fifthFlag = 1;
        String json = ConfigPrefs.getConfigString(StringDecoder.decode("", ""), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                this.firstFlag = object.optInt(StringDecoder.decode("", ""), this.defaultEnabled ? 1 : 0);
                this.secondFlag = object.optInt(StringDecoder.decode("", ""), this.defaultEnabled ? 1 : 0);
                this.thirdFlag = object.optInt(StringDecoder.decode("", ""), this.defaultEnabled ? 1 : 0);
                this.fourthFlag = object.optInt(StringDecoder.decode("", ""), 1);
                this.fifthFlag = object.optInt(StringDecoder.decode("", ""), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
