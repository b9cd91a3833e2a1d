package app.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import strings.StringDecoder;
import util.AppUtils;

public final class TtsSettings
{
    public static TtsSettings instance;
    public int status;
    public boolean enabled;
    public String selectedName;
    public JSONArray data;
    public List<TextToSpeech.EngineInfo> engines;

    public TtsSettings()
    {
        engines = new ArrayList<>();
    }

    public static TtsSettings getInstance()
    {
        if (instance == null)
        {
            instance = new TtsSettings();
        }
        return instance;
    }

    public static boolean isSpeechReady(Context context)
    {
        SharedPreferences preferences = AppUtils.INSTANCE.getSharedPrefs();
        boolean ttsOn = preferences != null
                ? preferences.getBoolean(StringDecoder.decode("", ""), false)
                : false;

        return ttsOn && NotificationScheduler.getInstance(context).tts != null;
    }

    public static void setTtsEnabled(boolean enabled)
    {
        AppUtils appUtils = AppUtils.INSTANCE;
        appUtils.putBoolean(appUtils.getSharedPrefs(), StringDecoder.decode("", ""), enabled);
    }

}
