package app.tts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.base.ToolbarActivity;
import config.ActionConfig;
import strings.StringDecoder;
import util.AppUtils;
import ixbelia.absworkout.abexercises.abs.ui.SplashActivity;

public final class TtsManager
{

    public static final int INITIAL_STATE = 0;
    public TtsListener listener;

    static
    {
        StringDecoder.decode("", "");
    }

    public TtsManager() { }

    public static void initEngine(Context context)
    {
        AppUtils appUtils = AppUtils.INSTANCE;
        if (!TextUtils.isEmpty(appUtils.getStoredName()))
        {
            appUtils.setFirstFlag(true);
            return;
        }
        TextToSpeech texttospeech = new TextToSpeech(context, null);
        List<TextToSpeech.EngineInfo> list = texttospeech.getEngines();
        TtsSettings.getInstance().status = 0;
        TtsSettings.getInstance().enabled = false;
        TtsSettings.getInstance().engines = list;

        texttospeech.shutdown();

        // Prefer the first known engine, then the second, then whatever is installed first
        try
        {
            TextToSpeech.EngineInfo preferredEngine = NotificationScheduler.findEngine(StringDecoder.decode("", ""), list);
            TextToSpeech.EngineInfo fallbackEngine = NotificationScheduler.findEngine(StringDecoder.decode("", ""), list);
            if (preferredEngine != null)
            {
                appUtils.setFirstFlag(true);
                applyEngine(preferredEngine);
                notifyListener(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            else if (fallbackEngine != null)
            {
                appUtils.setFirstFlag(true);
                applyEngine(fallbackEngine);
                notifyListener(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            else if (list.size() >= 1)
            {
                TextToSpeech.EngineInfo firstEngine = NotificationScheduler.findEngine(list.get(0).name, list);
                if (firstEngine != null)
                {
                    applyEngine(firstEngine);
                    notifyListener(StringDecoder.decode("", ""), texttospeech.getDefaultEngine());
                }
            }
            else
            {
                if (!NotificationScheduler.getInstance(context).waitingForInit)
                {
                    NotificationScheduler.getInstance(context).requestInit(context, true);
                }
                notifyListener(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static boolean isVoiceDisabled()
    {
        SharedPreferences preferences = AppUtils.INSTANCE.getSharedPrefs();
        return preferences != null ? preferences.getBoolean(StringDecoder.decode("", ""), false) : false;
    }

    public static boolean isVoiceMuted()
    {
        SharedPreferences preferences = AppUtils.INSTANCE.getSharedPrefs();
        return preferences != null ? preferences.getBoolean(StringDecoder.decode("", ""), false) : false;
    }

    public static boolean isGlobalMuted()
    {
        SharedPreferences preferences = ActionConfig.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0);
        return preferences != null ? preferences.getBoolean(StringDecoder.decode("", ""), false) : false;
    }

    public static void setGlobalMuted(boolean muted)
    {
        SharedPreferences preferences = ActionConfig.getContext().getSharedPreferences(StringDecoder.decode("", ""), 0);
        preferences.edit().putBoolean(StringDecoder.decode("", ""), muted).apply();
    }

    /** Opens the system's text-to-speech settings, where the user picks and sets up an engine. */
    public static void openEngineSettings(Context context)
    {
        try
        {
            Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void applyEngine(TextToSpeech.EngineInfo engineinfo)
    {
        if (engineinfo != null)
        {
            String name = engineinfo.name;
            String label = engineinfo.label;
            notifyListener(StringDecoder.decode("", ""), name);
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.saveDefaultText(label);
            appUtils.saveStoredName(name);
        }
    }

    public static void speakText(ToolbarActivity lookbackactivity, String s)
    {

        if (!TextUtils.isEmpty(s)) {
            s = s.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (isVoiceDisabled())
        {
            return;
        }
        if (isGlobalMuted())
        {
            return;
        }
        if (isVoiceMuted())
        {
            return;
        }
        TtsSettings.getInstance();
        if (TtsSettings.isSpeechReady(lookbackactivity))
        {
            NotificationScheduler.getInstance(lookbackactivity).speak(lookbackactivity, s, true, null);
        } else
        {
            NotificationScheduler.getInstance(lookbackactivity).waitingForInit = true;
            NotificationScheduler.getInstance(lookbackactivity).prepare();
        }
    }

    public static void notifyListener(String s, String s1)
    {
        TtsListener ttslistener = InstanceHolder.INSTANCE.listener;
        if (ttslistener != null) ttslistener.onEvent(s, s1);
    }

    public static void stopSpeaking(Context context)
    {
        try
        {
            SoundManager.getInstance(context).stopAllSounds();
            NotificationScheduler.getInstance(context).speak(context, " ", true, null);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void reset(Context context)
    {
        SoundManager soundmanager = SoundManager.getInstance(context);
        ConcurrentHashMap<String, Integer> soundIds = soundmanager.soundIds;
        if (soundIds != null)
        {
            soundIds.clear();
        }
        synchronized (soundmanager.lock)
        {
            ArrayList streamIds = soundmanager.streamIds;
            if (streamIds != null)
            {
                streamIds.clear();
            }
        }
        NotificationScheduler.getInstance(context).clearState();
    }

    public final void initialize(Context context, Locale locale, TtsListener ttslis)
    {
        synchronized (this) {
            InstanceHolder.INSTANCE.listener = ttslis;
            NotificationScheduler.getInstance(context).targetActivity = SplashActivity.class;
            TextToSpeech texttospeech = new TextToSpeech(context, null);
            List<TextToSpeech.EngineInfo> engines = texttospeech.getEngines();
            boolean hasEngine = engines != null && engines.size() != 0;
            texttospeech.shutdown();
            if (hasEngine) {
                NotificationScheduler.getInstance(context).locale = locale;
                NotificationScheduler.getInstance(context).waitingForInit = true;
                initEngine(context);
                NotificationScheduler.getInstance(context).startTarget(SplashActivity.class);
                AppUtils.INSTANCE.getStoredName();
                NotificationScheduler.getInstance(context).launchPending = false;
                NotificationScheduler.getInstance(context).pendingAction = new ClearCallbackTask(context);
            }
        }
    }

    /** The shared notifier, for Kotlin callers that reach notifyListener through an instance. */
    public static Notifier getInstance()
    {
        return Notifier.INSTANCE;
    }

    public static final class Notifier {
        public static final Notifier INSTANCE = new Notifier();

        public void notifyListener(String s, String s1)
        {
            TtsManager.notifyListener(s, s1);
        }
    }

    public static final class InstanceHolder {
        public static final TtsManager INSTANCE = new TtsManager();
    }

    public interface TtsListener {
        void onEvent(String s, String s1);
    }
}
